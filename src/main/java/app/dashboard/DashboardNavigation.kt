/*
 * Navigation and action callbacks for the dashboard, tied to DashboardView through BaseView.
 */
package app.dashboard

import mvp.BaseView

interface DashboardNavigation : BaseView<DashboardView> {

    fun openUrl(url: String)

    fun openMembershipPage()

    fun openShoppingLists()

    fun onMyMoneyClicked()

    fun onConfirmCreateShoppingList(shoppingListName: String)
}
