/*
 * Checks at runtime whether the app holds camera or location permissions by asking ContextCompat
 * about each one against the stored context; a group counts as granted only when every permission
 * in it is.
 */
package se.meldenia.scanandpay.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionsUtil(private val context: Context) {

    /**
     * Needs both coarse and fine location granted, so holding only the coarse one gives false.
     */
    fun hasLocationPermission() = hasPermissions(arrayOf(OPTIONAL_LOCATION_COARSE_PERMISSION, OPTIONAL_LOCATION_FINE_PERMISSION))

    fun hasCameraPermission() = hasPermissions(arrayOf(REQUIRED_CAMERA_PERMISSIONS))

    /**
     * Returns false at the first permission not granted, and true when all are granted; an empty
     * array yields true.
     */
    fun hasPermissions(permissions: Array<String>): Boolean {
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    companion object {
        const val REQUEST_ENABLE_BT = 1337

        const val REQUIRED_CAMERA_PERMISSIONS = Manifest.permission.CAMERA
        const val OPTIONAL_LOCATION_COARSE_PERMISSION = Manifest.permission.ACCESS_COARSE_LOCATION
        const val OPTIONAL_LOCATION_FINE_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION
    }

}
