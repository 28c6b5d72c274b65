package app.checkout9

import mvp.BaseView

/**
 * View parameterised by TimeWindowType that can show an error and navigate back.
 */
interface PaymentView: BaseView<TimeWindowType> {
    fun showError()
    fun navigateBack()
}
