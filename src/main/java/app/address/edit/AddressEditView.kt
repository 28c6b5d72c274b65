/*
 * Lists what the presenter asks the address edit screen to do: show field errors, loading, network
 * error, company and primary states, and save the address.
 */
package app.address.edit

import mvp.BaseView2
import app.checkout.model.Address2

interface AddressEditView : BaseView2 {
    fun clearErrors()
    fun showFirstNameError()
    fun showAddressState(address: Address2?, addressSelectionState: AddressSelectionState)
    fun showPostalCodeError()
    fun showCompanyError()
    fun saveAddress(address: Address2?, isPrimaryAddress: Boolean)
    fun showNetworkError()
    fun showLastNameError()
    fun setLoading(isLoading: Boolean)
    fun showPlaceError()
    fun showPhoneError()
    fun showCompanyUserState(isCompanyUser: Boolean, isHybrisUser: Boolean)
}
