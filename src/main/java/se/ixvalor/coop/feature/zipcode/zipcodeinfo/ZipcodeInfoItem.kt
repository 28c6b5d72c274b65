package se.ixvalor.coop.feature.zipcode.zipcodeinfo

import app.cart4.CombinedPickupStore
import app.cart4.ZipcodeWithLocation
import occ.model.OccStoreMarker

/**
 * The rows of the postcode information screen: a header for the postcode, then, when the user
 * has a pickup store to choose, a section of stores and a button to change store.
 */
sealed class ZipcodeInfoItem {

    data class ZipcodeInfoHeaderItem(
        val currentStore: OccStoreMarker?,
        val zipcodeWithLocation: ZipcodeWithLocation,
        val shouldHideStoreSelection: Boolean,
        val selectableStoresForZipCode: List<CombinedPickupStore>,
        val allStoresForZipCode: List<CombinedPickupStore>
    ) : ZipcodeInfoItem()

    object SectionHeaderItem : ZipcodeInfoItem()

    data class StoreItem(val store: CombinedPickupStore, val loading: Boolean) : ZipcodeInfoItem()

    data class ChangeStoreButtonItem(val loading: Boolean) : ZipcodeInfoItem()

    object LoadingItem : ZipcodeInfoItem()
}
