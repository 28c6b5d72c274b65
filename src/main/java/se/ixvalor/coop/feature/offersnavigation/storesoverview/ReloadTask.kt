/*
 * Runnable that re-runs the store search by calling onSearchClick on the given fragment's
 * presenter.
 */
package se.ixvalor.coop.feature.offersnavigation.storesoverview

class ReloadTask(private val fragment: StoresOverviewFragment) : Runnable {
    override fun run() {
        fragment.presenter.onSearchClick()
    }
}
