/*
 * Dependency-injection contract for EvleRiaActivity: the builder takes the app component and an
 * environment URL group, then build creates the injector that performs inject.
 */
package evleria.di

import app.di.AppComponent
import app.environment.urls.EnvironmentUrlGroup
import se.ixvalor.coop.feature.profilenavigation.externalengineeringmode.evleria.EvleRiaActivity

interface EvleRiaInjector {
    fun inject(activity: EvleRiaActivity)

    interface Builder {
        fun withAppComponent(coopComponent: AppComponent): Builder
        // The group that seeds the initial selection.
        fun withEnvironmentUrlGroup(environmentUrlGroup: EnvironmentUrlGroup): Builder
        fun build(): EvleRiaInjector
    }
}
