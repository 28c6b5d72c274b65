package app.core

import android.content.Context

/**
 * Facts about the installed version of the app.
 */
class AppVersionInfo(context: Context) {

    /** True while the app runs the version it was first installed with (it was never updated). */
    val firstInstalledVersion: Boolean = run {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        info.firstInstallTime == info.lastUpdateTime
    }
}
