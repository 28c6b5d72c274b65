/*
 * Describes a dependency graph built from an optional initial pickup store id, a flag for
 * availability at the selected store and the app component. It injects ZalraBexActivity and hands
 * out builders for store search and for PickupStoreMapListener.
 */
package app.pickupstore.find

import app.di.AppComponent
import occ.model.PickupStoreIdentifier
import app.pickupstore2.PickupStoreMapListener
import se.ixvalor.coop.feature.zalrabex.ZalraBexActivity
import storesearch.StoreSearchComponent

interface ZalraBexComponent {

    interface Builder {
        fun build(): ZalraBexComponent
        /**
         * The id is nullable, so the graph can be built with no preselected store.
         */
        fun withInitialPickupStoreId(initialSelectedPickupStoreId: PickupStoreIdentifier?): Builder
        fun withAvailableOnlyForSelectedStore(showAvailableForSelectedStoreOnly: Boolean): Builder
        fun withCoopComponent(coopComponent: AppComponent): Builder
    }

    fun inject(activity: ZalraBexActivity)

    fun getStoreSearchSubcomponent(): StoreSearchComponent.Builder

    fun getStoreDetailsSubcomponent(): PickupStoreMapListener.Builder
}
