/*
 * Shows the built replace-product rows and reports replaceable-flag save failures.
 */
package cart2

import cart.replaceproducts.ReplaceProductsItem
import mvp.BaseView2

interface ReplaceableProductsView : BaseView2 {
    fun showCartRows(rows: List<ReplaceProductsItem>)
    fun showReplaceError()
}
