/*
 * View contract receiving the member card item list to render.
 */
package app.cart.injection

import mvp.BaseView2
import se.ixvalor.coop.feature.profilenavigation.membercard.MemberCardItem

interface MembercardView: BaseView2 {
    fun showMembercards(memberCards: List<MemberCardItem>)
}
