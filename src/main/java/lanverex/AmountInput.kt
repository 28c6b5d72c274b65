package lanverex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so an amount can be written into the saved-state bundle through
 * LanveRexState.saver.
 */
sealed interface AmountInput : Parcelable {

    val value: Int

    @Parcelize
    data class TextInput(override val value: Int, val input: String) : AmountInput

    @Parcelize
    data class ButtonPreset(override val value: Int, val buttonId: Int) : AmountInput
}
