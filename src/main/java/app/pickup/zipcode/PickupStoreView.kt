/*
 * Screen contract for reporting store errors, showing no stores, and selecting a pickup store.
 */
package app.pickup.zipcode

import mvp.BaseView
import app.cart4.CombinedPickupStore as SelectablePickupStore

interface PickupStoreView : BaseView<ZipcodeInfoView> {

    fun showStoreError()

    fun showEmptyStores()

    fun selectPickupStore(pickupStore: SelectablePickupStore)
}
