/*
 * Declares the screen callbacks the zipcode presenter drives: loading and checking states,
 * validation and no-store messages, the retirement dialog, the store chooser, the shown store, and
 * store-switch cart conflicts.
 */
package app.injection.viewmodels

import mvp.BaseView2
import se.ixvalor.network.occ.cart.OccCartEntryDto
import occ.model.OccStoreMarker

interface ZipcodeView : BaseView2 {

    /**
     * The presenter passes null when no store is known or a store update fails without removed
     * items.
     */
    fun showStore(store: OccStoreMarker?)

    fun showInvalidZipcode()

    fun showNoStoresAvailable()

    fun showLoading()

    fun hideLoading()

    fun showZipcodeInfo(dialogTitle: String?, dialogMessage: String?, dialogLink: String?)

    fun showPickupStoreError()

    fun showStoreChooser(zipCode: String, currentStore: OccStoreMarker?, previousStore: OccStoreMarker?)

    fun showZipcodeChecking()

    fun showStoreSwitchConflict(
        pickupStore: OccStoreMarker?,
        conflictingItems: List<OccCartEntryDto>,
        zipCode: String
    )
}
