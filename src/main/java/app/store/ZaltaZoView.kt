/*
 * Receives the pickup list items the presenter builds for display.
 */
package app.store

import app.zaltazo.PickupListItem
import mvp.BaseView2

interface ZaltaZoView : BaseView2 {

    fun showPickupStores(pickupStores: List<PickupListItem>)

}
