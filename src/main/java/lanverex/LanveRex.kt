/*
 * Shows an amount picker with preset buttons, a digits-only text field and a submit button, and
 * turns the chosen amount into an order through LanveRexViewModel. LanveRex reads the view model's
 * result flow and derives a debounced loading flag from it. It also reports each success or
 * failure to its callbacks. LanveRexContent keeps the amount selection in one remembered state,
 * which preset taps, typed text and focus changes all write to. That state's amount both
 * highlights the matching preset and is what gets sent to viewModel::createOrder.
 */
package lanverex

import solberen.AmountButton
import solberen.AmountTransformation
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.flowlayout.FlowRow
import app.cache.Result2 as Result
import app.banking.model.Deposit
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import se.ixvalor.coop.R
import app.theme.CoopColors

// Loading is shown at once; leaving it is delayed by 500 ms.
private val loadingDebounceTimeout: (Boolean) -> Long = { isLoading -> if (!isLoading) 500L else 0L }

@OptIn(FlowPreview::class)
@Composable
fun LanveRex(
    viewModelFactory: ViewModelProvider.Factory,
    onOrderCreated: (AmountInput, Deposit) -> Unit,
    onError: (Throwable) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The factory builds the view model, which is scoped to the current ViewModelStoreOwner, so it
    // and its result outlive recompositions of this screen.
    val viewModel = viewModel<LanveRexViewModel>(factory = viewModelFactory)
    val orderState by viewModel.result.collectAsState()
    // remember keeps one mapped flow across recompositions; without it each recomposition would
    // build a new flow and restart collection. Example: Loading at 0 ms and Success at 200 ms emit
    // true at 0 ms and false at 700 ms, so a Loading that follows quickly shows no flicker.
    val isLoading by remember {
        viewModel.result
            .map { it is Result.Loading }
            .debounce(loadingDebounceTimeout)
    }.collectAsState(initial = false)

    // Keyed on orderState, so a new state cancels the previous run and starts this block again; a
    // repeated equal state does not rerun it.
    LaunchedEffect(orderState) {
        when (val result = orderState) {
            is Result.Success -> {
                // A success with no selected amount, or with null data, calls nothing.
                val amount = viewModel.selectedAmount ?: return@LaunchedEffect
                result.data?.let { onOrderCreated(amount, it) }
            }
            is Result.Failure -> onError(result.error)
            is Result.Loading -> Unit
        }
    }

    Surface(
        modifier = modifier.verticalScroll(rememberScrollState()).fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {
        LanveRexContent(
            presets = viewModel.amountPresets,
            range = viewModel.amountRange,
            isLoading = isLoading,
            onSelect = viewModel::createOrder,
        )
    }
}

@Composable
private fun LanveRexContent(
    presets: List<Int>,
    range: IntRange,
    isLoading: Boolean,
    onSelect: (AmountInput) -> Unit,
    modifier: Modifier = Modifier,
) {
    val focusManager = LocalFocusManager.current
    // The range bounds feed the state's isWithinRange check, which gates both the Done key and the
    // submit button.
    val amountState = rememberLanveRexState(range.first, range.last)
    // The value collected from isValid is used as the error flag; the initial false keeps the
    // field out of its error look until the flow first emits.
    val hasError by amountState.isValid.collectAsState(initial = false)
    Column(modifier = modifier.padding(16.dp)) {
        Text(
            text = stringResource(R.string.my_money_choose_amount),
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(modifier = Modifier.height(12.dp))
        FlowRow(
            mainAxisSpacing = 16.dp,
            crossAxisSpacing = 16.dp,
        ) {
            // A preset is highlighted whenever the current AmountInput's value equals it,
            // whichever input set that amount.
            presets.forEachIndexed { index, amount ->
                AmountButton(
                    onClick = {
                        amountState.togglePreset(amount, index)
                        focusManager.clearFocus()
                    },
                    selected = amountState.amount?.value == amount,
                ) {
                    Text(text = stringResource(R.string.my_money_amount_button_text, amount))
                }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The supporting slot always gets a Text, empty when there is no error, so the line under
        // the field keeps its space instead of appearing only with the message.
        AmountTextField(
            value = amountState.inputText,
            onValueChange = amountState::setAmountFromText,
            isError = hasError,
            label = { Text(text = stringResource(R.string.my_money_amount_text_field_hint)) },
            supportingText = {
                Text(
                    text = if (hasError) {
                        stringResource(R.string.my_money_invalid_input, range.first, range.last)
                    } else {
                        ""
                    },
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            },
            onDone = {
                focusManager.clearFocus()
                if (amountState.isWithinRange && !isLoading) {
                    // Repeats the button's enabled condition, because the keyboard Done action is
                    // not disabled with the button. Without the check, Done could submit an
                    // out-of-range amount or start a second order while one is loading.
                    amountState.amount?.let { onSelect(it) }
                }
            },
        )
        Spacer(modifier = Modifier.height(18.dp))
        // isLoading turns true without delay, so the button disables on the first Loading value.
        // After loading ends it stays disabled until the 500 ms debounce has passed.
        Button(
            onClick = {
                amountState.amount?.let { onSelect(it) }
                focusManager.clearFocus()
            },
            modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
            enabled = amountState.isWithinRange && !isLoading,
            shape = MaterialTheme.shapes.large,
            colors = ButtonDefaults.buttonColors(
                disabledContainerColor = CoopColors.disabledContainer,
                disabledContentColor = CoopColors.disabledContent.copy(alpha = 0.2f),
            ),
        ) {
            // The label reuses the screen's title string, and the content crossfades to a 24 dp
            // spinner while loading.
            SubmitButtonContent(isLoading = isLoading)
        }
    }
}

@Composable
private fun SubmitButtonContent(
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    Crossfade(
        targetState = isLoading,
        modifier = modifier.fillMaxWidth(),
    ) { loading ->
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp))
        } else {
            Text(text = stringResource(R.string.my_money_choose_amount))
        }
    }
}

/**
 * Wraps OutlinedTextField so the text passed upward is digits only. AmountTransformation changes
 * only how that text is displayed.
 */
@Composable
private fun AmountTextField(
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    label: @Composable () -> Unit,
    supportingText: @Composable () -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    maxLength: Int = 20,
) {
    // For example, typing "1 2a3" sends "123", and pasting 25 digits keeps the first 20.
    OutlinedTextField(
        value = value,
        // Keeps only digits, cut to maxLength
        onValueChange = { text -> onValueChange(text.filter { it.isDigit() }.take(maxLength)) },
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged {
                // Gaining focus re-sends the current text, so tapping the field after a preset
                // tap, which clears focus, makes the typed text the amount again. Losing focus
                // sends nothing.
                if (it.isFocused) {
                    onValueChange(value)
                }
            },
        label = label,
        trailingIcon = if (!value.isBlank()) {
            {
                // Sends an empty string straight to the callback. The icon is present only while
                // the text is not blank.
                IconButton(onClick = { onValueChange("") }) {
                    Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                }
            }
        } else {
            null
        },
        supportingText = supportingText,
        isError = isError,
        visualTransformation = AmountTransformation,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        maxLines = 1,
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = MaterialTheme.colorScheme.outline,
            focusedTrailingIconColor = MaterialTheme.colorScheme.outline,
            focusedLabelColor = MaterialTheme.colorScheme.outline,
        ),
    )
}
