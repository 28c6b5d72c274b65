/*
 * Injects the point shop list fragment by hand: the builder takes the application component, and
 * inject gives the fragment an event logger plus a coordinator made from a profile manager over
 * the point shop repository and remote config.
 */
package injection

import app.core.FragmentMembersInjector
import app.di.AppComponent
import app.injection.ralvevio.RalveVioInjector
import app.torneno.ProfileCoordinatorFactory
import app.torneno.ProfileManagerFactory
import se.ixvalor.coop.feature.profilenavigation.ralvevio.RalveVioFragment

/**
 * The point shop list's component: builder().activityComponentProvider(..).build().inject(fragment)
 * sets the fragment's presenter (a RalveVioPresenter over the point shop's products and balance).
 */
class PointShopComponent private constructor(private val appComponent: AppComponent) {

    fun inject(fragment: RalveVioFragment) {
        // The same Firebase tracker goes to the fragment as its event logger and, below, to the
        // coordinator.
        FragmentMembersInjector.injectEventLogger(fragment, appComponent.getFirebaseTracker())
        // Every inject call builds a new manager and coordinator; nothing is kept between calls.
        RalveVioInjector.injectDependency(
            fragment,
            ProfileCoordinatorFactory.newInstance(
                ProfileManagerFactory.newInstance(appComponent.getRalveVioRepository(), appComponent.getRemoteConfigRepository()),
                appComponent.getFirebaseTracker()
            )
        )
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null

        fun activityComponentProvider(appComponent: AppComponent): Builder = apply { this.appComponent = appComponent }

        fun build(): PointShopComponent =
            PointShopComponent(checkNotNull(appComponent) { "AppComponent must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
