package common.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the keyboard shown for the activity's focused view, if any (see [KeyboardUtils]). */
fun Activity.hideKeyboard() = KeyboardUtils.hideKeyboard(this)

/** Hides the keyboard shown for this view's window. */
fun View.hideKeyboard() = KeyboardUtils.hideKeyboard(this)

/** Gives this view the focus and shows the keyboard for it. */
fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
