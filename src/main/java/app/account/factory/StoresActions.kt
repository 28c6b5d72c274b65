/*
 * Declares the calls a component bound to StoresScreen receives for refresh, query and search
 * input, favourite toggling, back presses and search mode.
 */
package app.account.factory

import mvp.BaseView
import se.ixvalor.data.mobileapi.ExternalStore

interface StoresActions : BaseView<StoresScreen> {
    
    fun onRefresh()
    
    fun onQueryChanged(query: String)
    fun onSearchClick()
    fun setFavorite(store: ExternalStore, favoured: Boolean)
    fun onBackPressed()
    fun setSearchActive(active: Boolean)
}
