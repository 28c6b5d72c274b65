package app.connectcard

import mvp.BaseView

/**
 * Presenter contract in which the view reports a connect tap with the form's three entered values.
 */
interface ConnectCardPresenter : BaseView<ElveRiaView> {
    fun onConnectClicked(identityNumber: String, zipCode: String, medmeraId: String)
}
