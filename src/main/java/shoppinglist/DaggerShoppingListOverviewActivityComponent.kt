/*
 * Hand-built component for the shopping list overview activity. The builder takes an AppComponent,
 * build() refuses to continue without one, and inject copies the login manager into the activity's
 * userRepository.
 */
package shoppinglist

import app.di.AppComponent
import se.ixvalor.coop.feature.profilenavigation.ShoppingListOverviewActivity

/**
 * The shopping list activity's component: builder().coopComponent(..).build().inject(activity)
 * sets the activity's user repository (the login manager).
 */
class DaggerShoppingListOverviewActivityComponent private constructor(private val appComponent: AppComponent) {

    fun inject(activity: ShoppingListOverviewActivity) {
        // The login manager is fetched from the app component on each inject call.
        activity.userRepository = appComponent.getLoginManager()
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null

        fun coopComponent(appComponent: AppComponent): Builder = apply { this.appComponent = appComponent }

        /**
         * checkNotNull throws IllegalStateException with this message if coopComponent was never
         * called before build().
         */
        fun build(): DaggerShoppingListOverviewActivityComponent =
            DaggerShoppingListOverviewActivityComponent(checkNotNull(appComponent) { "AppComponent must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
