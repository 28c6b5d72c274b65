/*
 * The three repositories go into SessionManagerFactory.provideSession, and its result goes into
 * StorageFactory.provideStorage, which gives the fragment's presenter.
 */
package di

import app.di.AppComponent
import app.di.session.SessionManagerFactory
import app.di.session.StorageFactory
import se.ixvalor.coop.feature.shoppinglist.shoppinglistoverview.ShoppingListOverviewFragment

/**
 * The shopping list overview's component: builder().activityComponent(..).build().inject(fragment)
 * sets the fragment's presenter (a ShoppingListOverviewPresenter over a new interactor).
 */
class DaggerShoppingListComponent private constructor(private val appComponent: AppComponent) {

    fun inject(fragment: ShoppingListOverviewFragment) {
        // The whole chain runs again on every inject and reads the three dependencies from
        // appComponent each time.
        fragment.presenter = StorageFactory.provideStorage(
            SessionManagerFactory.provideSession(
                appComponent.getShoppingListRepository(),
                appComponent.getReceiptStore(),
                appComponent.getAccountRepository(),
            )
        )
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null

        fun activityComponent(appComponent: AppComponent): Builder = apply { this.appComponent = appComponent }

        /**
         * checkNotNull throws an IllegalStateException with this message when activityComponent
         * was never called.
         */
        fun build(): DaggerShoppingListComponent =
            DaggerShoppingListComponent(checkNotNull(appComponent) { "AppComponent must be set" })
    }

    companion object {
        /**
         * JvmStatic lets Java call builder() on the class without going through Companion; with
         * the constructor internal, builder() is the only way in from other modules.
         */
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
