/*
 * Presenter contract for the promotion screen: cart helpers plus loading one promotion by id.
 */
package promo

import app.cart.AddProductHelper
import mvp.BaseView

interface PromoPresenter : BaseView<PromoView>, AddProductHelper {
    fun init(promotionId: String)
}
