package app.cart.injection

import app.mvp.MvpView
import se.ixvalor.coop.feature.profilenavigation.membercard.MemberCardItem

interface MembercardView: MvpView {
    /**
     * Receives the full list on each update, first with a single loading item.
     */
    fun showMembercards(memberCards: List<MemberCardItem>)
}
