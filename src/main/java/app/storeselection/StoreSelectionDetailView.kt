/*
 * The display contract for the store detail area: store search buttons, time slots and the chosen
 * store.
 */
package app.storeselection

import app.cart4.PickupOption
import app.delivery2.DeliveryListItem
import mvp.BaseView2

interface StoreSelectionDetailView : BaseView2 {
    fun showStoreActions(
        titlePrimaryButton: StoreSearchAction,
        showPrimaryButton: Boolean, showSecondaryButton: Boolean
    )
    fun showTimeSlots(items: List<DeliveryListItem>)
    /**
     * Takes null when no store is chosen.
     */
    fun showStore(store: PickupOption?)
}
