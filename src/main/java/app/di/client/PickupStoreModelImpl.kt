/*
 * Requires the store selector only when location permission is missing and no location timestamp
 * has been saved in preferences.
 */
package app.di.client

import app.core.ContextHolder as PermissionUtil
import app.di.context.AppPreferences

class PickupStoreModelImpl(
    private val permissionUtil: PermissionUtil,
    private val coopPreferences: AppPreferences,
) : PickupStoreModel {

    private fun hasLocationPermission(): Boolean = permissionUtil.checkLocation()

    override fun needsPickupStoreSelection() = !hasLocationPermission() && coopPreferences.getLocationTimestamp() == null

}
