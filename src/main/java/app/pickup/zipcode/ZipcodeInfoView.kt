/*
 * Receives the presenter's output: items to render, the raw pickup-store result, a cart-conflict
 * prompt when a store switch removes cart entries, and the finish signal.
 */
package app.pickup.zipcode

import app.cache.Result2
import mvp.BaseView2
import occ.model.OccStoreMarker
import se.ixvalor.coop.feature.zipcode.zipcodeinfo.ZipcodeInfoItem
import se.ixvalor.network.occ.cart.OccCartEntryDto

interface ZipcodeInfoView : BaseView2 {
    fun onFinishZipcodeInfo(store: OccStoreMarker? = null)
    fun showItems(items: List<ZipcodeInfoItem>)
    fun showPickupStoreResult(shoppingDisabledForStore: Boolean, result: Result2<TotalPickupStores>)
    fun showCartConflict(result: OccStoreMarker?, cartEntries: List<OccCartEntryDto>, zipcode: String)
}
