package cart

import mvp.BaseView2
import se.ixvalor.coop.feature.cartnavigation.CartNavigation

/**
 * Shows cart navigation destinations and pops the back stack, optionally toward a given
 * destination.
 */
interface CartView : BaseView2 {
    fun navigate(cartNavigation: CartNavigation)
    fun popBackstack(navigation: CartNavigation? = null)
}
