/*
 * Contract for a cart delivery screen: toggling a loading indicator, showing delivery items with
 * an optional store marker and order total, going to checkout, and reporting errors.
 */
package delivery

import app.cache.Result2
import occ.model.OccStoreMarker
import mvp.BaseView2
import se.ixvalor.network.occ.cart.OccCartEntryDto

interface CartView : BaseView2 {
    fun showLoadingIndicator()
    fun showDeliveryItems(storeMarker: OccStoreMarker?, carts: List<OccCartEntryDto>?, orderTotal: String?)
    fun hideLoadingIndicator()
    fun navigateToCheckout()
    fun showCartUnavailable()
    fun showZipcodeError(error: Result2<String>)
    fun dismissDialog()
}
