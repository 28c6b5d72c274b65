/*
 * Sets the recipe comment screen's presenter on RecipeWriteCommentActivity. The Builder collects
 * the application component and the recipe. Each inject call builds a new RecipeCommentInteractor
 * for that recipe with the app's tracker, recipe repository and preferences, wrapped in a new
 * RecipeCommentPresenter.
 */
package recipecommentdi

import app.di.AppComponent
import recipe.comment.RecipeCommentInteractor
import recipe.comment.RecipeCommentPresenter
import recipes.comment.RecipeWriteCommentInjector
import se.ixvalor.coop.feature.recipesnavigation.recipewritecomment.RecipeWriteCommentActivity
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.data.recipes.RecipeSearchFacet

/**
 * The write-comment screen's component: builder().withCoopComponent(..).withRecipe(..)
 * .withSearchFacets(..).build().inject(activity) sets the activity's presenter.
 */
class RecipeWriteCommentInjection private constructor(
    private val appComponent: AppComponent,
    private val recipe: Recipe,
) : RecipeWriteCommentInjector {

    override fun inject(activity: RecipeWriteCommentActivity) {
        // Nothing is cached, so injecting twice gives the activity a fresh presenter and
        // interactor each time.
        activity.presenter = RecipeCommentPresenter(
            RecipeCommentInteractor(recipe, appComponent.firebaseTracker, appComponent.recipeRepository, appComponent.appPreferences)
        )
    }

    private class Builder : RecipeWriteCommentInjector.Builder {
        private var appComponent: AppComponent? = null
        private var recipe: Recipe? = null

        override fun withCoopComponent(coopComponent: AppComponent): RecipeWriteCommentInjector.Builder = apply { appComponent = coopComponent }

        override fun withSearchFacets(searchFacets: List<RecipeSearchFacet>): RecipeWriteCommentInjector.Builder = this

        override fun withRecipe(recipe: Recipe): RecipeWriteCommentInjector.Builder = apply { this.recipe = recipe }

        /**
         * Throws IllegalStateException with the given message when withCoopComponent or withRecipe
         * was not called.
         */
        override fun build(): RecipeWriteCommentInjector =
            RecipeWriteCommentInjection(
                checkNotNull(appComponent) { "AppComponent must be set" },
                checkNotNull(recipe) { "Recipe must be set" },
            )
    }

    companion object {
        /**
         * Lets Java callers write RecipeWriteCommentInjection.builder(); the private Builder is
         * only ever seen as the interface type.
         */
        @JvmStatic
        fun builder(): RecipeWriteCommentInjector.Builder = Builder()
    }
}
