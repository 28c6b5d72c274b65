/*
 * Keeps the current input mode in Compose snapshot state, so reads through InputModeHolder are
 * observed and setInputMode updates those readers.
 */
package app.inputmode

import androidx.compose.runtime.mutableStateOf

class InputModeState(
    initialInputMode: InputMode,
    private val onRequestInputModeChange: (InputMode) -> Boolean,
) : InputModeHolder {
    private val inputModeState = mutableStateOf(
        value = initialInputMode,
    )

    override val inputMode: InputMode
        get() = inputModeState.value

    fun setInputMode(inputMode: InputMode) {
        inputModeState.value = inputMode
    }
}
