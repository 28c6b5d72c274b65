/*
 * Reports the version of SDK extension 1000000, or 0 below API 30, so callers need no API-level
 * check of their own.
 */
package app.build.extensions

import android.os.Build
import android.os.Build.VERSION_CODES
import android.os.ext.SdkExtensions
import androidx.annotation.RequiresApi

object ExtensionVersions {

    /**
     * Returns the version of SDK extension 1000000, or 0 below API 30.
     */
    fun extensionVersion(): Int = if (Build.VERSION.SDK_INT >= VERSION_CODES.R) {
        Holder.version
    } else {
        0
    }

    /**
     * Holder keeps the SdkExtensions call behind the API 30 check above.
     */
    @RequiresApi(VERSION_CODES.R)
    private object Holder {

        val version: Int
            get() = SdkExtensions.getExtensionVersion(1000000)
    }
}
