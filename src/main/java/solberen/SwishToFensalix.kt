/*
 * Runs a deposit flow: an amount screen creates an order, the order's deposit URL is opened
 * outside the app, and a return link switches to a status screen. The submitted amount and deposit
 * are kept in saveable state, so a new deposit URL fires a one-shot effect that opens it. When the
 * intent's data string matches a return link, the content crossfades to TransferPending. Its
 * status is then combined with the stored amount and preset id and passed to onResult.
 */
package solberen

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.animation.Crossfade
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import app.ixradex.ActivityComponentProvider
import lanverex.AmountInput.ButtonPreset
import lanverex.LanveRex
import fensalix.SwishToFensalixResult
import fensalix.polling.ui.TransferPending

@Composable
fun SwishToFensalix(
    viewModelFactory: ViewModelProvider.Factory,
    onError: (Throwable) -> Unit,
    onResult: (SwishToFensalixResult) -> Unit,
    modifier: Modifier = Modifier,
    intent: Intent? = null
) {
    val context = LocalContext.current

    // Both the success link and the error link count as pending, and TransferPending decides the
    // final status; a null intent or data string gives false.
    val isPending = intent?.dataString?.let {
        it == "shopapp://app.example/swishtomatkonto?status=success" ||
        it == "shopapp://app.example/swishtomatkonto?status=error"
    } ?: false

    val (orderState, setOrderState) = rememberSaveable {
        mutableStateOf(OrderState())
    }
    
    // Reset whenever the order state changes, so a new deposit url gets opened once
    var previousUrl by rememberSaveable(orderState) { mutableStateOf<String?>(null) }
    
    // Skipping the effect once previousUrl matches keeps the URL from being reopened on later
    // recompositions.
    if (orderState.deposit?.url != previousUrl) {
        LaunchedEffect(orderState.deposit?.url) {
            previousUrl = orderState.deposit?.url
            
            orderState.deposit?.url?.let {
                ActivityComponentProvider.openUrl(context, it)
            }
        }
    }

    Crossfade(
        targetState = isPending,
        modifier = modifier,
    ) { pending ->
        if (pending) {
            TransferPending(
                viewModelFactory = viewModelFactory,
                orderId = orderState.deposit?.orderId ?: "",
                onError = onError,
                onOrderStatusResult = { result ->
                    onResult(
                        SwishToFensalixResult(
                            orderStatus = result,
                            amount = orderState.submittedAmount?.value,
                            campaignId = (orderState.submittedAmount as? ButtonPreset)?.buttonId
                        )
                    )
                }
            )
        } else {
            LanveRex(
                viewModelFactory = viewModelFactory,
                onOrderCreated = { submittedAmount, deposit ->
                    setOrderState(OrderState(submittedAmount = submittedAmount, deposit = deposit))
                },
                onError = onError,
            )
        }
    }
}
