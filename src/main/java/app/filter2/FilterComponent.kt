/*
 * Declares the injector for the filter activity: its Builder takes a FilterStore and the app
 * component, and the built component also exposes a navigator builder.
 */
package app.filter2

import app.di.AppComponent
import navigation.Navigator
import se.ixvalor.coop.feature.filter.FilterActivity

/**
 * Component that injects the filter screen.
 */
interface FilterComponent {

    interface Builder {
        fun setFilterModule(filterModule: FilterStore): Builder

        fun setCoopComponent(coopComponent: AppComponent): Builder

        fun build(): FilterComponent
    }

    val subcomponent: Navigator.NavigatorBuilder

    fun inject(activity: FilterActivity)
}
