/*
 * Rendering operations the presenter drives, from the title, screen type and footer to popping the
 * back stack and closing the screen.
 */
package app.calnonor

import mvp.BaseView2
import app.screen.Screen

interface CalnoNorView : BaseView2 {

  fun setTitle(title: String?)

  fun setScreenType(screenType: Screen)

  fun setBackButtonVisible(visible: Boolean)

  fun setSectionImage(section: String?)

  fun setBottomNavigationVisible(visible: Boolean)

  fun popBackstack(navigationStack: CalnoNorNavigation? = null)

  fun closeScreen()

  fun renderNavigationState(navigationState: CalnoNorNavigation)
}
