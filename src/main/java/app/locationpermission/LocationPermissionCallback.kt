/*
 * Receives the fragment that produced a location permission result.
 */
package app.locationpermission

import se.ixvalor.coop.feature.locationpermission.LocationPermissionFragment

interface LocationPermissionCallback {

    fun onPermissionResult(locationPermissionFragment: LocationPermissionFragment)
}
