/*
 * Declares a view that shows each product's replaceable flag and a loading indicator.
 */
package cart2

import mvp.BaseView
import se.ixvalor.data.ApiProductIdentifier

interface ProductCartView : BaseView<ReplaceableProductsView> {
    fun setProductReplaceable(productIdentifier: ApiProductIdentifier, replaceable: Boolean)
    fun setLoading(loading: Boolean)
}
