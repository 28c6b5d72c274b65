/*
 * Reads the app's package info once to expose its version code and name and to tell a first
 * install from the first launch after an update. It then stores the current version code so the
 * next launch compares against it.
 */
package se.meldenia.scanandpay.util

import android.content.Context

class AppVersionUtil(context: Context, preferenceUtil: PreferenceUtil) {

    private val info = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: Exception) {
        null
    }

    private val storedVersionCode = preferenceUtil.getStoredVersionCode()
    val versionCode = info?.versionCode
    val versionName = info?.versionName
    /**
     * Equal install and update times mean the app has never been updated.
     */
    val firstLaunch = info?.run { firstInstallTime == lastUpdateTime } ?: false
    /**
     * Stored 5, current 6, not a first install: true.
     */
    val firstLaunchAfterUpdate = versionCode != null && !firstLaunch && versionCode > storedVersionCode

    /**
     * storedVersionCode was read before this write, so the flags above still see the previous
     * version.
     */
    init {
        if (versionCode != null && (firstLaunch || versionCode > storedVersionCode)) {
            preferenceUtil.setStoredVersionCode(versionCode)
        }
    }
}
