package app.checkout.cart

import occ.model.OccCart
import se.ixvalor.data.occ.OrderIdentifier
import storefront.PriroVanGroup

/**
 * The storefront screen as its presenter (StorefrontPresenter) drives it; its product rows are the
 * product cart's view (app.cart.CartView).
 */
interface CartContract : app.cart.CartView {
    fun showItems(items: List<PriroVanGroup>)

    fun onEditCancelled()

    /** The time left of an order being edited, as "mm:ss". */
    fun onEditTimerUpdated(timeLeft: String)

    /** The cart of the order being edited. */
    fun showCart(currentCart: OccCart)

    /** The edit time ran out for the order. */
    fun showEditEnded(orderIdentifier: OrderIdentifier)

    fun openMealKitPage()

    /** The banner of an order being edited. */
    fun setBannerVisible(visible: Boolean)

    fun onCartQuantityUpdated(quantity: Int)

    fun openZipcode2()

    fun openDeliveryTimes()

    fun openMainDrawer()
}
