/*
 * Carries the recipe detail screen's opening values and turns them, with services taken from the
 * application component, into the screen's presenter.
 */
package injection

import app.di.AppComponent
import app.recipedetail.RecipeDetailDataSourceImpl
import app.recipedetail.RecipeDetailPresenter
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.data.recipes.RecipeSearchFacet

/**
 * The recipe detail screen's values: the recipe it opens with and the search (query, facets) it
 * was reached from.
 */
class RecipeDetailModule(
    private val recipe: Recipe,
    private val query: String,
    private val facets: List<RecipeSearchFacet>,
) {

    /**
     * Builds a new presenter on each call; the recipe goes both to the data source and to the
     * presenter itself, while query and facets go only to the presenter.
     */
    fun providePresenter(appComponent: AppComponent): RecipeDetailPresenter =
        RecipeDetailPresenter(
            RecipeDetailDataSourceImpl(
                recipe,
                appComponent.recipeRepository,
                appComponent.loginManager,
                appComponent.shoppingListRepository,
                appComponent.authRepository,
                appComponent.appPreferences,
            ),
            recipe,
            query,
            appComponent.firebaseTracker,
            facets,
            appComponent.vibratorHelper,
        )
}
