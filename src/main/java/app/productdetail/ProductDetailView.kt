package app.productdetail

import app.cart.AddProductHelper
import app.product.CartItem2
import mvp.BaseView

/**
 * What the product detail screen calls on its presenter: the cart actions of [AddProductHelper],
 * the sustainability score view and the expanding and collapsing of a section.
 */
interface ProductDetailView : BaseView<ProductDetailView2>, AddProductHelper {

    fun showScore(product: CartItem2, goodScoreCount: Int?)

    fun updateVariantState(section: ProductSection, isVariantSelected: Boolean)
}
