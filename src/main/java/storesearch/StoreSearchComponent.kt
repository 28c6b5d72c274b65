package storesearch

import app.zalrabex.PickupStoreSearchFragment

/**
 * Dependency graph of the pickup-store search dialog, a subcomponent of the pickup store finder.
 */
interface StoreSearchComponent {

    fun inject(fragment: PickupStoreSearchFragment)

    interface Builder {
        fun build(): StoreSearchComponent
    }
}
