/*
 * Dagger component that takes the app component and a PickupCart module supplied by the caller,
 * and injects AssortmentChangesActivity. Its builder needs both before build.
 */
package se.ixvalor.coop.feature.assortment

import obviria.PickupCart
import dagger.Component
import app.di.AppComponent

@Component(
    dependencies = [AppComponent::class],
    modules = [PickupCart::class]
)
interface AssortmentComponent {
    @Component.Builder
    interface Builder {
        fun setAppComponent(coopComponent: AppComponent): Builder
        fun setAssortmentChangesModule(assortmentChangesModule: PickupCart): Builder
        fun build(): AssortmentComponent
    }

    fun inject(activity: AssortmentChangesActivity)
}
