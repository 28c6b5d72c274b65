package app.injection.providers

import mvp.BaseView2
import shop.navigation.ShopNavigation

/**
 * Screen-side navigation and dialogs driven by the presenter.
 */
interface StorefrontNavigator : BaseView2 {
    fun showOnboarding()
    /**
     * A null route pops only the top entry.
     */
    fun popBackstack(route: ShopNavigation? = null)
    /**
     * title and message are string resource ids.
     */
    fun showLoginDialog(title: Int, message: Int)
    fun navigate(route: ShopNavigation)
}
