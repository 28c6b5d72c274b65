/*
 * Declares navigation to a CalnoNorFragment, and a builder that takes a module name and a stack of
 * navigation states before build() creates the navigator.
 */
package app.navigation

import app.calnonor.CalnoNorNavigationState
import app.shop.calnonor.CalnoNorFragment

interface ScreenNavigator {
    fun navigate(calnoNorFragment: CalnoNorFragment)

    interface Builder {
        fun withCalnoNorModule(calnoNorModule: ScreenName): Builder
        fun withNavigationStack(navigationStateStack: List<CalnoNorNavigationState>): Builder
        fun build(): ScreenNavigator
    }
}
