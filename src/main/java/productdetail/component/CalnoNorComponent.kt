package productdetail.component

import app.calnonor.CalnoNorNavigationState
import app.di.AppComponent
import app.navigation.ScreenNavigator
import app.recipes.members.CalnoNorFragment

/**
 * The category browsing graph: the navigation presenter of the browse host, and a child
 * navigator per product list.
 */
interface CalnoNorComponent {

    fun screenNavigatorBuilder(): ScreenNavigator.Builder

    fun inject(fragment: CalnoNorFragment)

    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder

        /**
         * The section to open first; null opens the category root.
         */
        fun module(module: CalnoNorNavigationState.Section?): Builder

        fun build(): CalnoNorComponent
    }
}
