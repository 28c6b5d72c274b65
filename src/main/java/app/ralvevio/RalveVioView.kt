/*
 * Declares what the presenter pushes to the screen: the point balance and brand list items.
 */
package app.ralvevio

import mvp.BaseView2
import se.ixvalor.coop.feature.profilenavigation.brand.BrandItem

interface RalveVioView : BaseView2 {
    fun showPointBalance(balance: Int)
    fun showBrands(brandItems: List<BrandItem>)
}
