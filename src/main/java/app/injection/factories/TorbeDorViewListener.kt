/*
 * Declares the user and state events the view reports back, as plain callbacks.
 */
package app.injection.factories

import app.order.OrderRecord
import mvp.BaseView2

interface TorbeDorViewListener : BaseView2 {
    fun onRefresh()
    fun onViewStateChanged(viewState: TorbeDorViewState)
    fun onRetry()
    fun onProductClicked(order: OrderRecord?)
    fun onSectionSelected(position: Int)
}
