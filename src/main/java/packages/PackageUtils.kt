package packages

import android.content.Intent
import android.content.pm.PackageManager

/**
 * Questions about the apps installed on the device.
 */
object PackageUtils {
    /** True when some installed activity can handle [intent]. */
    fun isResolvable(packageManager: PackageManager, intent: Intent): Boolean =
        intent.resolveActivity(packageManager) != null
}
