/*
 * Screen contract for rendering a ScreenDetail destination, or for popping back with an optional
 * one.
 */
package app.factories.profile

import app.detail.ScreenDetail
import mvp.BaseView2

interface CartScreen : BaseView2 {

    fun popBackstack(action: ScreenDetail? = null)

    fun renderState(screen: ScreenDetail)
}
