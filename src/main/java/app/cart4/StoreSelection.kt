/*
 * Parcelable store choice: either a pickup store, or a store together with the zipcode it came
 * from.
 */
package app.cart4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class StoreSelection : Parcelable {
  @Parcelize
  data class PickupStoreSelection(val pickupStore: CombinedPickupStore) : StoreSelection()

  @Parcelize
  data class ZipcodeStoreSelection(val store: CombinedStore, val fromZipcode: String) : StoreSelection()
}
