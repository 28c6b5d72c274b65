/*
 * View contract for showing a cart navigation target or returning to the previous screen.
 */
package cart

import mvp.BaseView2
import se.ixvalor.coop.feature.cartnavigation.Navigation

interface CartView : BaseView2 {
    fun showScreen(navigation: Navigation)
    fun showPreviousScreen(navigation: Navigation? = null)
}
