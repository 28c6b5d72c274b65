/*
 * The screen's view contract: favourite toggle, geofence removal, map location states and login
 * prompt.
 */
package app.storedetail

import mvp.BaseView2

interface StoreDetailView : BaseView2 {
    fun updateFavoriteState(isFavorite: Boolean?, isLoggedIn: Boolean)

    fun removeGeofences(externalStoreIds: List<String>)

    fun showLocationState(storeDetailLocationState: StoreDetailLocationState)

    fun showLoginPrompt()
}
