/*
 * Each destination type pairs a navigation id from R.id with the Bundle of arguments that
 * destination receives. The data classes carry per-navigation values and build their Bundle in
 * arguments(). The objects carry no values and override only id, so one shared instance stands for
 * every trip to them.
 */
package app.navigation2

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import app.core.NavTarget
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.dkeofferdetail.EnteredFromGroup
import se.ixvalor.data.mobileapi.ExternalStore
import se.ixvalor.data.offers.DkeOffer
import se.ixvalor.data.offers.PeldaLix

/**
 * The destinations of the stores-and-offers tab, each a navigation id with its arguments.
 */
sealed interface Destination : NavTarget {

    data class DkeOfferDetailDestination(
        val offer: DkeOffer,
        val storeName: String,
        val enteredFromGroup: EnteredFromGroup
    ) : Destination {
        @get:IdRes
        override val id: Int
            get() = R.id.dkeOfferDetailFragment

        /**
         * bundleOf accepts only values a Bundle can hold and throws IllegalArgumentException
         * otherwise, so DkeOffer and EnteredFromGroup must be such types. The three keys are plain
         * strings, so a rename here has to match wherever they are read.
         */
        override fun arguments(): Bundle = bundleOf(
            "offer" to offer,
            "store_name" to storeName,
            "entered_from_group" to enteredFromGroup
        )
    }

    object ShoppingListOverviewDestination : Destination {
        @get:IdRes
        override val id: Int
            get() = R.id.shoppingListOverviewActivity
    }

    data class StoreDetailDestination(val store: ExternalStore) : Destination {
        @get:IdRes
        override val id: Int
            get() = R.id.storeDetailFragment

        override fun arguments(): Bundle = bundleOf("store" to store)
    }

    object BarcodeScanDestination : Destination {
        @get:IdRes
        override val id: Int
            get() = R.id.barcodeScanningActivity
    }

    object LocationPermissionDestination : Destination {
        @get:IdRes
        override val id: Int
            get() = R.id.locationPermissionFragment
    }

    object StoresOverviewDestination : Destination {
        @get:IdRes
        override val id: Int
            get() = R.id.storesOverviewFragment
    }

    data class PeldaLixDetail(val offer: PeldaLix) : Destination {
        @get:IdRes
        override val id: Int
            get() = R.id.peldaLixDetailFragment

        override fun arguments(): Bundle = bundleOf("offer" to offer)
    }

    data class MyOffersDestination(val offersCount: Int) : Destination {
        @get:IdRes
        override val id: Int
            get() = R.id.myOffersFragment

        /**
         * offersCount is stored as a primitive Int, so a count of 3 sits under "offers_count" and
         * is read back with getInt.
         */
        override fun arguments(): Bundle = bundleOf("offers_count" to offersCount)
    }
}
