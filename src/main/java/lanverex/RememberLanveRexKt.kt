package lanverex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * The arguments are used only on first composition; after recreation, the saver restores the
 * stored bounds and amount instead.
 */
@Composable
fun rememberLanveRexState(
    minimumAllowedDeposit: Int = 10,
    maximumAllowedDeposit: Int = 10000,
    amount: AmountInput? = null
): LanveRexState = rememberSaveable(
    saver = LanveRexState.saver
) {
    LanveRexState(
        minimumAllowedDeposit = minimumAllowedDeposit,
        maximumAllowedDeposit = maximumAllowedDeposit,
        amount = amount
    )
}
