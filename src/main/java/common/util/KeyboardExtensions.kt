package common.util

import android.app.Activity

/** Hides the keyboard shown for the activity's focused view, if any (see [KeyboardUtils]). */
fun Activity.hideKeyboard() = KeyboardUtils.hideKeyboard(this)
