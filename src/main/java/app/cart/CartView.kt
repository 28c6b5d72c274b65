package app.cart

import mvp.BaseView2
import se.ixvalor.data.ApiProductIdentifier

/**
 * A cart screen also receives product actions. Screens that do not report removals may leave
 * showRemovedProducts empty, as BaseSearchFragment does.
 */
interface CartView : BaseView2, ProductCartActions {

    /**
     * Informs the ui when products are removed from the cart so that the users can be notified.
     *
     * @param removedProductsWithQuantity the map which contains pairs of removed product id and its quantity.
     */
    fun showRemovedProducts(removedProductsWithQuantity: Map<ApiProductIdentifier, Int>)

    /**
     * Shows the stop time warning.
     *
     * @param stopTime the stop time shown in the warning.
     */
    fun showStopTimeWarning(stopTime: String)

    /**
     * Sets the product unavailable status on ui.
     *
     * @param isProductUnavailable indicating whether the product was unavailable or not.
     */
    fun setProductUnavailable(isProductUnavailable: Boolean?)

    /**
     * Opens zipcode selection screen.
     */
    fun openZipcode()

    /**
     * Hides the stop time warning.
     */
    fun hideStopTimeWarning()
}
