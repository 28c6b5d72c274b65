package di

import app.recipes.group.RecipeFavoriteListener
import app.recipes.group.RecipeGroupPresenter
import app.recipes.group.RecipeGroupSourceImpl
import app.di.AppComponent
import se.ixvalor.coop.feature.recipesnavigation.recipesoverview.mvp.RecipeGroupType

/**
 * The recipe group a list screen shows, and its presenter over the application's recipe
 * repository.
 */
class RecipeCategoryModule(private val groupType: RecipeGroupType) {

    fun providePresenter(appComponent: AppComponent): RecipeFavoriteListener =
        RecipeGroupPresenter(
            groupType,
            RecipeGroupSourceImpl(groupType, appComponent.getRecipeRepository(), appComponent.getLoginManager()),
        )
}
