/*
 * Inputs the search view sends in: typed query and loading flag.
 */
package ralvevio.search

import mvp.BaseView

interface RalveVioSearchPresenter : BaseView<RalveVioSearchView> {
    fun onQueryChanged(query: String)
    fun setLoading(isLoading: Boolean)
}
