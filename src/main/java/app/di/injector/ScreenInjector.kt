package app.di.injector

import app.zalrabex.PickupStoreSearchFragment
import dagger.Subcomponent

/**
 * Injector for the pickup store search screen.
 */
@Subcomponent
interface ScreenInjector {
    /**
     * Fills the injected fields of the given fragment.
     */
    fun inject(pickupStoreSearchFragment: PickupStoreSearchFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): ScreenInjector
    }
}
