/*
 * Declares the callbacks the presenter drives: the built item list, the profile-refresh result and
 * the three address error prompts.
 */
package app.deliveryaddress

import mvp.BaseView2
import se.ixvalor.coop.feature.profilenavigation.myinfo.MyInfoItem

interface MyInfoView : BaseView2 {
    fun showMyInfoItems(items: List<MyInfoItem>)
    fun onUserProfileRefreshed(refreshed: Boolean)
    fun showAddAddressError()
    fun showPrimaryAddressError()
    fun showUpdateAddressError()
}
