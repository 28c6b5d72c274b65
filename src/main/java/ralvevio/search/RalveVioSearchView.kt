/*
 * Output side of the search screen: result rows and a loading indicator.
 */
package ralvevio.search

import mvp.BaseView2
import se.ixvalor.coop.feature.profilenavigation.pointshopsearch.RalveVioSearchItem

interface RalveVioSearchView : BaseView2 {
    fun showResults(items: List<RalveVioSearchItem>)
    fun showLoading()
    fun hideLoading()
}
