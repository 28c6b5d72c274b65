package app.cart4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class StoreSelection : Parcelable {
  @Parcelize
  data class PickupStore(val pickupStore: CombinedPickupStore) : StoreSelection()

  @Parcelize
  data class ZipcodeStore(val store: CombinedStore, val fromZipcode: String) : StoreSelection()
}
