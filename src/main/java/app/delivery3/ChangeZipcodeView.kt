/*
 * Screen callbacks: render zipcode rows, report an unavailable zipcode, or show a zipcode's
 * connected store.
 */
package app.delivery3

import delivery.zipcode.DeliveryItem
import mvp.BaseView2
import occ.model.OccStoreMarker

interface ChangeZipcodeView : BaseView2 {

    fun showDeliveryOptions(list: List<DeliveryItem>)

    fun showUnavailableZipcode(zipcode: String)

    fun showConnectedStore(zipcode: String, connectedStore: OccStoreMarker?)
}
