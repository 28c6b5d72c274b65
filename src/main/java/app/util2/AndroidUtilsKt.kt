package app.util2

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import android.view.WindowManager

/**
 * Density-independent pixels are scaled by the display density and truncated toward zero, so 10 dp
 * at density 2.75 gives 27 px.
 */
fun Context.dpToPx(value: Int): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value.toFloat(),
        resources.displayMetrics
    ).toInt()

/**
 * Returns true if the device is in portrait mode.
 * Returns false if the device is in landscape mode.
 */
fun Context.isPortrait() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * Sets the status bar color to the given one.
 *
 */
fun Activity.setStatusBarColor(color: Int) {
    window.apply {
        // The window only paints statusBarColor when it draws the system bar backgrounds and the
        // translucent status flag is cleared.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        statusBarColor = color
    }
}
