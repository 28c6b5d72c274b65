/*
 * Assembles the recipe detail screen: the builder gathers the application component and the
 * screen's module, build() checks that both are set, and inject asks the module for a presenter
 * built from the app component's repositories and services.
 */
package injection

import app.di.AppComponent
import se.ixvalor.coop.feature.recipesnavigation.recipedetail.RecipeDetailFragment

/**
 * The recipe detail screen's component: builder().activityComponent(..).recipeDetailModule(..)
 * .build().inject(fragment) sets the fragment's presenter.
 */
class DaggerRecipeDetailComponent private constructor(
    private val appComponent: AppComponent,
    private val module: RecipeDetailModule,
) {

    internal fun inject(fragment: RecipeDetailFragment) {
        // A new presenter on each call; the module supplies the recipe, query and facets.
        fragment.presenter = module.providePresenter(appComponent)
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var module: RecipeDetailModule? = null

        fun activityComponent(appComponent: AppComponent): Builder = apply { this.appComponent = appComponent }

        fun recipeDetailModule(module: RecipeDetailModule): Builder = apply { this.module = module }

        /**
         * Throws IllegalStateException naming whichever of the two was not set, checking the app
         * component first.
         */
        fun build(): DaggerRecipeDetailComponent =
            DaggerRecipeDetailComponent(
                checkNotNull(appComponent) { "AppComponent must be set" },
                checkNotNull(module) { "RecipeDetailModule must be set" },
            )
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
