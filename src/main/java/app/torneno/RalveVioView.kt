/*
 * The display side that the presenter fills with a point balance and item lists.
 */
package app.torneno

import mvp.BaseView2
import se.ixvalor.coop.feature.profilenavigation.ralvevio.RalveVioItem

interface RalveVioView : BaseView2 {
    fun showPointBalance(it: Int)

    fun showItems(it: List<RalveVioItem>)

}
