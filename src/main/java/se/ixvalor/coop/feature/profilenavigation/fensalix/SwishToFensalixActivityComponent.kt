/*
 * Dagger component that depends on AppComponent and injects SwishToFensalixActivity; its builder
 * must receive that AppComponent before build.
 */
package se.ixvalor.coop.feature.profilenavigation.fensalix

import dagger.Component
import app.di.AppComponent

@Component(
    dependencies = [AppComponent::class]
)
interface SwishToFensalixActivityComponent {
    fun inject(activity: SwishToFensalixActivity)

    @Component.Builder
    interface Builder {
        fun setCoopComponent(coopComponent: AppComponent): Builder

        fun build(): SwishToFensalixActivityComponent
    }
}
