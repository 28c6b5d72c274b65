/*
 * A Parcelable choice between a CombinedPickupStore option and a CombinedStore option that carries
 * a zip code string.
 */
package app.cart4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PickupOption : Parcelable {

    @Parcelize
    data class PickupStoreOption(
            val pickupStore: CombinedPickupStore
    ) : PickupOption()

    @Parcelize
    data class ZipcodeStoreOption(
            val store: CombinedStore,
            val fromZipcode: String
    ) : PickupOption()
}
