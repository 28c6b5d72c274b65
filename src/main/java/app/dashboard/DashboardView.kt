/*
 * Screen-side contract for the dashboard: display methods for profile items, points, user, error
 * and no-engagement states, loading toggles, navigation to money, shopping lists and URLs, and a
 * logout-success callback.
 */
package app.dashboard

import auth.identity.UserProfile
import mvp.BaseView2
import se.ixvalor.coop.feature.profilenavigation.profile.ProfileMenuItem

interface DashboardView : BaseView2 {

    fun showProfileItems(profileModels: List<ProfileMenuItem>)

    fun showPointBalance(points: Int)

    fun showUser(userProfile: UserProfile?)

    fun showError()

    fun showNoEngagements()

    fun hideLoading()

    fun showLoading()

    fun openMyMoney()

    fun openMyMoneyLogin()

    fun openShoppingList(listId: Int)

    fun openShoppingLists()

    fun openUrl(url: String)

    fun showCreateShoppingListError()

    fun onLogoutSuccess()
}
