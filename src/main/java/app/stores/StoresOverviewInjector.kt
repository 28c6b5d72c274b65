/*
 * Lets a component have its dependencies injected into StoresOverviewFragment.
 */
package app.stores

import se.ixvalor.coop.feature.offersnavigation.storesoverview.StoresOverviewFragment

interface StoresOverviewInjector {
    fun inject(storesOverviewFragment: StoresOverviewFragment)
}
