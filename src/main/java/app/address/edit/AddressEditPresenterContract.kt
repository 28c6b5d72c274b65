/*
 * Declares the actions the address edit view calls on its presenter: submitting the form and
 * toggling primary.
 */
package app.address.edit

import mvp.BaseView

interface AddressEditPresenterContract : BaseView<AddressEditView> {
    fun submitAddress(firstName: String, lastName: String, place: String, postalCode: String, phoneNumber: String, companyName: String)
    fun onPrimaryChecked(isPrimary: Boolean)
}
