/*
 * A Dagger component that takes the app-wide AppComponent as its dependency and fills the injected
 * fields of CustomerServiceEmailFragment.
 */
package se.ixvalor.coop.feature.profilenavigation.customerserviceemail

import dagger.Component
import app.di.AppComponent

@Component(
    dependencies = [
        AppComponent::class
    ]
)
interface CustomerServiceEmailComponent {

    @Component.Builder
    interface ComponentBuilder {
        fun coopComponent(coopComponent: AppComponent): ComponentBuilder
        fun build(): CustomerServiceEmailComponent
    }

    fun inject(customerServiceEmailFragment: CustomerServiceEmailFragment)
}
