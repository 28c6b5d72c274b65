/*
 * Keeps one deposit amount as Compose snapshot state and derives from it the text for an input
 * field, whether the amount is in range, and a delayed error flag. Typing and preset buttons both
 * write that single amount, so choosing one replaces the other. The saver keeps the bounds and the
 * amount across recreation.
 */
package lanverex

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

class LanveRexState(
    val minimumAllowedDeposit: Int,
    val maximumAllowedDeposit: Int,
    amount: AmountInput?
) {

    /**
     * Inclusive at both ends, so with bounds 10 and 10000 both 10 and 10000 count as valid.
     */
    private val amountRange = minimumAllowedDeposit..maximumAllowedDeposit

    private val amountState: MutableState<AmountInput?> = mutableStateOf(amount)
    private val inputTextState = derivedStateOf {
        (this.amount as? AmountInput.TextInput)?.input ?: ""
    }
    /**
     * A null amount gives a null value, which the range check counts as outside, so having no
     * selection yields false.
     */
    private val isWithinRangeState: State<Boolean> = derivedStateOf {
        this.amount?.value in amountRange
    }

    var amount: AmountInput? by amountState

    val inputText: String by inputTextState
    val isWithinRange: Boolean by isWithinRangeState

    /**
     * Text that does not parse keeps its characters but gets value 0, so "abc" is stored with
     * value 0.
     */
    fun setAmountFromText(text: String) {
        amountState.value = AmountInput.TextInput(
            value = text.toIntOrNull() ?: 0,
            input = text
        )
    }

    fun togglePreset(value: Int, buttonId: Int) {
        // Clicking the already selected preset clears the selection
        amountState.value = if ((amount as? AmountInput.ButtonPreset)?.buttonId == buttonId) {
            null
        } else {
            AmountInput.ButtonPreset(
                value = value,
                buttonId = buttonId
            )
        }
    }

    // Errors are emitted after a delay, while clearing an error is immediate
    val isValid: Flow<Boolean> = snapshotFlow {
        when {
            // Only non-blank text whose value is outside the range gives true: with range
            // 10..10000, "5" emits true after 500 ms, while presets and null emit false at once.
            this.amount !is AmountInput.TextInput -> false
            (this.amount as AmountInput.TextInput).input.isBlank() -> false
            else -> (this.amount as AmountInput.TextInput).value !in amountRange
        }
    }.debounce { isError ->
        if (isError) 500 else 0
    }


    companion object {
        /**
         * Restore reads the list by position, so the order here must match the indices below.
         */
        val saver = listSaver<LanveRexState, Any?>(
            save = { state ->
                listOf(
                    state.minimumAllowedDeposit,
                    state.maximumAllowedDeposit,
                    state.amount
                )
            },
            restore = { list ->
                LanveRexState(
                    minimumAllowedDeposit = list[0] as Int,
                    maximumAllowedDeposit = list[1] as Int,
                    amount = list[2] as? AmountInput
                )
            }
        )
    }
}
