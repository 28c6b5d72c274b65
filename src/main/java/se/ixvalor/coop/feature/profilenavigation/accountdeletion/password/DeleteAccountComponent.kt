/*
 * Dagger component that takes AppComponent as its dependency and injects the password
 * delete-account fragment; withCoopComponent must be called before build.
 */
package se.ixvalor.coop.feature.profilenavigation.accountdeletion.password

import dagger.Component
import app.di.AppComponent

@Component(
    dependencies = [AppComponent::class],
)
interface DeleteAccountComponent {

    fun inject(fragment: DeleteAccountWithPasswordFragment)

    @Component.Builder
    interface Builder {
        fun build(): DeleteAccountComponent
        fun withCoopComponent(coopComponent: AppComponent): Builder
    }
}
