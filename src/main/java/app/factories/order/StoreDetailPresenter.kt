/*
 * Presenter contract for the store detail view: it exposes a nullable order and a dispose step.
 */
package app.factories.order

import mvp.BaseView
import app.order.OrderRecord

interface StoreDetailPresenter : BaseView<StoreDetailView> {
    val order: OrderRecord?

    fun dispose()

}
