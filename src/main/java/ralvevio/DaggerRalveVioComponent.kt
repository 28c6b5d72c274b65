package ralvevio

import app.core.FragmentMembersInjector
import app.di.AppComponent
import app.injector.mypointshistory.MyPointsProductHistoryFragmentInjector
import briletia.BrileTiaPresenter
import briletia.RalveVioMonthlyDataSource
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsproducthistory.MyPointsProductHistoryFragment
import se.ixvalor.coop.feature.profilenavigation.ralvevio.RalveVioTabFragment

/**
 * The point shop's tab component: builder().activityComponent(..).build(), then inject(fragment).
 * For the product history tab it sets the presenter (a BrileTiaPresenter over the member's monthly
 * point transactions); the tab host only gets its event logger.
 */
class DaggerRalveVioComponent private constructor(private val appComponent: AppComponent) {

    fun inject(fragment: MyPointsProductHistoryFragment) {
        FragmentMembersInjector.injectEventLogger(fragment, appComponent.getFirebaseTracker())
        MyPointsProductHistoryFragmentInjector.injectFragment(
            fragment,
            BrileTiaPresenter(RalveVioMonthlyDataSource(appComponent.getLoginManager(), appComponent.getRalveVioRepository()))
        )
    }

    fun inject(fragment: RalveVioTabFragment) {
        FragmentMembersInjector.injectEventLogger(fragment, appComponent.getFirebaseTracker())
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null

        fun activityComponent(appComponent: AppComponent): Builder = apply { this.appComponent = appComponent }

        fun build(): DaggerRalveVioComponent =
            DaggerRalveVioComponent(checkNotNull(appComponent) { "AppComponent must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
