/*
 * Holds the application component and a RecipeCategoryModule, both required, and hands
 * RecipeCategoryDetailFragment a presenter for the module's recipe group through
 * RecipeCategoryDetailInjector.
 */
package di

import app.di.AppComponent
import app.recipecategory.RecipeCategoryDetailInjector
import se.ixvalor.coop.feature.recipesnavigation.recipecategorydetail.RecipeCategoryDetailFragment

/**
 * The component of a recipe group's list screen: builder().activityComponent(..).module(..)
 * .build().inject(fragment).
 */
class RecipeCategoryComponent private constructor(
    private val appComponent: AppComponent,
    private val module: RecipeCategoryModule,
) {

    fun inject(fragment: RecipeCategoryDetailFragment) {
        // module.providePresenter builds a new RecipeGroupPresenter and source on each call, so
        // every inject gives the fragment its own presenter.
        RecipeCategoryDetailInjector.injectFragment(fragment, module.providePresenter(appComponent))
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var module: RecipeCategoryModule? = null

        fun activityComponent(appComponent: AppComponent): Builder = apply { this.appComponent = appComponent }

        fun module(module: RecipeCategoryModule): Builder = apply { this.module = module }

        /**
         * Throws an IllegalStateException naming whichever value is unset, checking appComponent
         * first.
         */
        fun build(): RecipeCategoryComponent =
            RecipeCategoryComponent(checkNotNull(appComponent) { "AppComponent must be set" }, checkNotNull(module) { "RecipeCategoryModule must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
