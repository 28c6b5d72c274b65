/*
 * Builds the point shop search screen's objects by hand from an AppComponent. The Builder must
 * receive a parent before build(); otherwise build throws IllegalStateException with the shown
 * message. inject sets the event logger first and then a presenter whose model combines the login
 * manager and the point shop repository.
 */
package component

import app.core.FragmentMembersInjector
import app.di.AppComponent
import ralvevio.search.RalveVioSearchModelImpl
import ralvevio.search.RalveVioSearchPresenterImpl
import se.ixvalor.coop.feature.profilenavigation.pointshopsearch.RalveVioSearchFragment

/**
 * The point shop search's component: builder().parent(..).build().inject(fragment) sets the
 * fragment's presenter (a RalveVioSearchPresenterImpl over the point shop's search).
 */
class PointShopSearchComponent private constructor(private val appComponent: AppComponent) {

    fun inject(fragment: RalveVioSearchFragment) {
        FragmentMembersInjector.injectEventLogger(fragment, appComponent.getFirebaseTracker())
        // Each inject creates a new model and presenter, so no presenter is shared between
        // fragments.
        fragment.presenter = RalveVioSearchPresenterImpl(
            RalveVioSearchModelImpl(appComponent.getLoginManager(), appComponent.getRalveVioRepository()),
            appComponent.getFirebaseTracker(),
        )
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null

        fun parent(appComponent: AppComponent): Builder = apply { this.appComponent = appComponent }

        fun build(): PointShopSearchComponent =
            PointShopSearchComponent(checkNotNull(appComponent) { "AppComponent must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
