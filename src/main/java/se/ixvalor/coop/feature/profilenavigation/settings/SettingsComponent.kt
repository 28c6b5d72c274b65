/*
 * Declares the injection target and builder through which SettingsFragment gets its dependencies
 * from an AppComponent.
 */
package se.ixvalor.coop.feature.profilenavigation.settings

import app.di.AppComponent

interface SettingsComponent {
    fun inject(fragment: SettingsFragment)

    interface Builder {
        fun setAppComponent(coopComponent: AppComponent): Builder

        fun build(): SettingsComponent
    }
}
