/*
 * Declares a view contract that reacts to zipcode edits and to pickup store choices.
 */
package app.injection.viewmodels

import mvp.BaseView
import occ.model.OccPickupStore

interface PickupStoreContract : BaseView<ZipcodeView> {
    fun onZipCodeChanged(zipCode: String)
    fun onPickupStoreSelected(pickupStore: OccPickupStore)
}
