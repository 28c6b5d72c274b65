package app.di.injector

import app.zalrabex.PickupStoreSearchFragment
import dagger.Component

/**
 * Injector for the pickup store search screen.
 */
interface ScreenInjector {
    /**
     * Fills the injected fields of the given fragment.
     */
    fun inject(pickupStoreSearchFragment: PickupStoreSearchFragment)

    @Component.Builder
    interface Builder {
        fun build(): ScreenInjector
    }
}
