package device

import android.content.Context

/**
 * Facts about the device the app runs on.
 */
object DeviceUtils {
    /** A tablet is a device whose smallest screen side is at least 600 dp. */
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
