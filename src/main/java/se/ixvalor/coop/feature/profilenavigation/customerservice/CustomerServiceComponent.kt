/*
 * Declares the injection graph for CustomerServiceFragment, whose Builder needs the app-wide
 * AppComponent before build().
 */
package se.ixvalor.coop.feature.profilenavigation.customerservice

import app.di.AppComponent
import dagger.Component

interface CustomerServiceComponent {
    fun inject(customerServiceFragment: CustomerServiceFragment)

    @Component.Builder
    interface Builder {
        fun withCoopComponent(coopComponent: AppComponent): Builder
        fun build(): CustomerServiceComponent
    }
}
