/*
 * Declares what the stores view must do: render store items, favourite ids and the current query,
 * navigate back, and show a not-logged-in dialog.
 */
package app.account.factory

import mvp.BaseView2
import se.ixvalor.coop.feature.offersnavigation.storesoverview.StoreOverviewItem

interface StoresScreen : BaseView2 {
    
    fun showStores(items: List<StoreOverviewItem>)
    fun showFavoriteIds(ids: List<String>)
    fun showQuery(query: String)
    fun goBack()
    fun showNotLoggedInDialog()
}
