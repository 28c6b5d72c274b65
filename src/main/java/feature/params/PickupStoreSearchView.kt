/*
 * Receives the finished list of pickup store search items to display.
 */
package feature.params

import app.zalrabex.PickupStoreSearchItem
import mvp.BaseView2

interface PickupStoreSearchView : BaseView2 {
    fun showPickupStores(results: List<PickupStoreSearchItem>)
}
