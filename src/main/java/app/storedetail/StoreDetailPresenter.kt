package app.storedetail

import mvp.BaseView

/**
 * Presenter for the store view
 */
interface StoreDetailPresenter : BaseView<StoreDetailView> {
    /**
     * True adds the store to favorites, false removes it and its geofence.
     */
    fun setFavorite(isFavorite: Boolean)

    /**
     * Logs an analytics event with the store's name and id.
     */
    fun trackStoreEvent(storeId: String, storeName: String)

    /**
     * Lets the presenter start showing location states.
     */
    fun setAddFavoritePending()
}
