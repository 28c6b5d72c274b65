/*
 * Shows a pending-transfer screen that polls an order's status and lets the user abort it. The
 * view model exposes a Result state. One effect polls for the given orderId and passes any
 * non-null status to onOrderStatusResult. Another effect passes failures to onError. The cancel
 * button stays disabled while the state is Loading.
 */
package fensalix.polling.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.cache.Result2 as Result
import se.ixvalor.coop.R

@Composable
fun TransferPending(
    viewModelFactory: ViewModelProvider.Factory,
    orderId: String,
    onError: (Throwable) -> Unit,
    onOrderStatusResult: (OrderStatus) -> Unit,
    modifier: Modifier = Modifier
) {
    // The view model is built through the given factory and scoped to the current ViewModelStore
    // owner, so it outlives recompositions.
    val viewModel = viewModel<TransferPendingViewModel>(factory = viewModelFactory)
    val uiState = viewModel.uiState.collectAsState()

    // The poll restarts only when orderId changes, and the previous poll is cancelled. A null
    // result calls nothing.
    LaunchedEffect(key1 = orderId) {
        val result = viewModel.pollOrderStatus(orderId = orderId)
        result?.let { onOrderStatusResult(it) }
    }

    // This is keyed on the state value, so each new Failure reports its error once. An equal
    // Failure arriving again does not re-run it, and other states do nothing.
    LaunchedEffect(key1 = uiState.value) {
        (uiState.value as? Result.Failure)?.error?.let {
            onError.invoke(it)
        }
    }

    // Any state other than Loading, including Failure, leaves the cancel button enabled.
    val actionsAreEnabled: Boolean = uiState.value !is Result.Loading

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator()

        Spacer(
            modifier = Modifier.height(16.dp)
        )

        Text(text = stringResource(id = R.string.my_money_transfer_pending))

        Spacer(
            modifier = Modifier.height(24.dp)
        )

        // The abort uses the same orderId as the poll. Its label comes from the shared cancel
        // content.
        Button(
            onClick = { viewModel.abortTransaction(orderId = orderId) },
            enabled = actionsAreEnabled,
            shape = MaterialTheme.shapes.medium,
            content = TransferPendingComposables.cancelButtonContent
        )
    }
}
