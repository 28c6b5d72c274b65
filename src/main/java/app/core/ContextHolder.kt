/*
 * Reads the runtime location permission grants through ContextCompat on the context it holds.
 */
package app.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Answers whether the app holds the location permission.
 */
class ContextHolder(private val context: Context) {

    /**
     * Either permission is enough, so a user who granted only approximate location still counts as
     * granted.
     */
    val isLocationGranted: Boolean
        get() = isGranted(Manifest.permission.ACCESS_FINE_LOCATION) ||
            isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Gives the same answer as isLocationGranted.
     */
    fun checkLocation(): Boolean = isLocationGranted

    /**
     * The grant is read anew on each call, so a permission revoked in settings shows at the next
     * check.
     */
    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
