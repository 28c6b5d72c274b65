/*
 * Defines the calls a presenter makes on the store offers screen to show text, open a store by
 * index, change shopping lists and offer activation, prompt for location permission and read the
 * selected store.
 */
package app.offers

import android.app.Activity
import mvp.BaseView
import app.offer.PeldaLixBase
import app.screen.Screen
import se.ixvalor.data.mobileapi.ExternalStore

interface StoreOffersView : BaseView<ShoppingListView> {
    fun showTitle(title: String)
    fun openStore(index: Int, store: ExternalStore?)
    fun addOfferToShoppingList(shoppingListId: Int, offer: PeldaLixBase)
    fun showMessage(title: String?, message: String?)
    fun setOfferActivated(activated: Boolean, index: Int)
    fun showLocationPermissionDialog(activity: Activity, screen: Screen)
    fun getSelectedStore(): ExternalStore?
}
