package viewutils

import android.view.View

/**
 * The bottom padding of a view, read the same way on every API level.
 */
fun getPaddingBottomCompat(view: View): Int = view.paddingBottom
