/*
 * View contract that renders the sharing info rows it is given.
 */
package app.sharing

import mvp.BaseView2
import se.ixvalor.coop.feature.shoppinglist.shoppinglistsharinginfo.SharingInfoItem

interface SharingInfoView : BaseView2 {
    fun showItems(list: List<SharingInfoItem>)
}
