/*
 * Converts between dp and pixels using the ratio of the screen's densityDpi to
 * DisplayMetrics.DENSITY_DEFAULT (160). At 480 dpi the ratio is 3, so 10 dp becomes 30 px and 30
 * px becomes 10 dp.
 */
package se.meldenia.scanandpay.util

import android.content.Context
import android.util.DisplayMetrics

class DisplayUtil {

    companion object {

        fun convertDpToPixel(dp: Float, context: Context): Float {
            val metrics = context.resources.displayMetrics
            val scaleFactor = (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
            return dp * scaleFactor
        }

        fun convertPixelsToDp(px: Float, context: Context): Float {
            return px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        }
    }
}
