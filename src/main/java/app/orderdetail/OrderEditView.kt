/*
 * A BaseView typed with OrderEditViewRenderer that adds loading, details, cancel-confirm and
 * back-navigation calls.
 */
package app.orderdetail

import mvp.BaseView

interface OrderEditView : BaseView<OrderEditViewRenderer> {
    fun showLoading()

    fun hideLoading()

    fun showOrderDetails()

    fun showCancelConfirm()

    fun navigateBack()
}
