package app.checkout9

import mvp.BaseView

/**
 * Presenter of the FenleDor view that can show an error and navigate back.
 */
interface PaymentView: BaseView<FenleDorView> {
    fun showError()
    fun navigateBack()
}
