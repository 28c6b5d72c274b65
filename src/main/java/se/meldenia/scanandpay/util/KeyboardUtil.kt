/*
 * Shows and hides the soft keyboard through the injected InputMethodManager, and checks keyboard
 * visibility by reflection.
 */
package se.meldenia.scanandpay.util

import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.google.android.material.textfield.TextInputLayout

import se.meldenia.scanandpay.annotations.Hack

class KeyboardUtil(
    private val inputMethodManager: InputMethodManager
) {

    fun showKeyboard(text: EditText? = null) {
        // With no field, the keyboard is toggled with SHOW_FORCED. With a field, the field first
        // takes focus so the keyboard has a target view.
        if (text == null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        } else {
                text.requestFocusFromTouch()
                inputMethodManager.showSoftInput(text, InputMethodManager.SHOW_FORCED)
        }
    }

    fun closeKeyboard(editText: EditText) {
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    fun closeKeyboard(textInputLayout: TextInputLayout) {
        inputMethodManager.hideSoftInputFromWindow(textInputLayout.windowToken, 0)
    }

    @Hack(message = "Hacky and ugly, sometimes the Android sdk is just a collection of sad faces")
    fun isKeyboardHidden(): Boolean {
        // Looks up getInputMethodWindowVisibleHeight by name at runtime and treats a visible
        // height of 0 as hidden.
        return inputMethodManager.javaClass.getMethod("getInputMethodWindowVisibleHeight")
            .invoke(inputMethodManager) as Int == 0
    }
}
