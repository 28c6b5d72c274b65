/*
 * Holds the application component and a ShoppingListEditProductModule, both required, and sets
 * ShoppingListEditProductActivity's presenter from them. The module decides the list and product
 * being edited, and the application component supplies the repositories.
 */
package di

import app.di.AppComponent
import se.ixvalor.coop.feature.shoppinglist.shoppinglisteditproduct.ShoppingListEditProductActivity

/**
 * The product editor's component: builder().mainComponent(..).shoppingListEditProductModule(..)
 * .build().inject(activity) sets the activity's presenter.
 */
class DaggerShoppingListEditProductComponent private constructor(
    private val appComponent: AppComponent,
    private val module: ShoppingListEditProductModule,
) {

    fun inject(activity: ShoppingListEditProductActivity) {
        // providePresenter builds a new presenter and model on each call, using the module's list
        // id and initial product, so a second inject replaces the presenter.
        activity.presenter = module.providePresenter(appComponent)
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var module: ShoppingListEditProductModule? = null

        fun mainComponent(appComponent: AppComponent): Builder = apply { this.appComponent = appComponent }

        fun shoppingListEditProductModule(module: ShoppingListEditProductModule): Builder = apply { this.module = module }

        /**
         * Both setters are required; appComponent is checked first, and the first missing value
         * throws an IllegalStateException with its message.
         */
        fun build(): DaggerShoppingListEditProductComponent =
            DaggerShoppingListEditProductComponent(
                checkNotNull(appComponent) { "AppComponent must be set" },
                checkNotNull(module) { "ShoppingListEditProductModule must be set" },
            )
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
