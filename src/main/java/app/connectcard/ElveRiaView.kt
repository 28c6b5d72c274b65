/*
 * Screen contract for the card-linking form: field errors, form prefill, and the loading, success
 * and error states of init and connect.
 */
package app.connectcard

import mvp.BaseView2

interface ElveRiaView : BaseView2 {
    fun showEmptyZipCode()
    fun showInvalidIdentityNumber()
    fun showInvalidMedmeraId()
    fun clearErrors()

    fun fillForm(zipCode: String, medmeraId: Int?)
    fun showForm()
    fun showConnectLoading()
    fun showConnectError()
    fun showConnectSuccess()
    fun showInitError()
    fun showInitLoading()
}
