/*
 * Builds the recipes home presenter from the application component's recipe repository and login
 * manager. It attaches a recording view, starts the presenter and waits on the backend until both
 * a carousel group and grid items have arrived. The view keeps only the last list it was shown, so
 * the assertions see the latest complete list. Remote config is set before the presenter is built,
 * because the promoted group depends on it. The presenter is stopped at the end of the test.
 */
package app.recipe.view

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recipeview.RecipeOverviewPresenterImplFactory
import recipeview.RecipesOverviewPresenterFactory
import se.ixvalor.coop.CoopApplication
import se.ixvalor.coop.feature.recipesnavigation.recipesoverview.RecipesOverviewItem
import se.ixvalor.coop.feature.recipesnavigation.recipesoverview.mvp.RecipeGroupType
import testsupport.BackendRule

/**
 * Recipes home: built the way RecipesOverviewComponent builds it from the app's graph, the
 * home shows the shortcut widgets, the promoted recipes as a carousel and more recipes as a grid,
 * all from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RecipesOverviewPresenterTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendRule.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendRule.stop()
        }
    }

    /**
     * Records the latest list passed to showRecipes. Each call replaces the previous one, and the
     * empty state is ignored.
     */
    private class HomeView : RecipeOverviewView {
        var items: List<RecipesOverviewItem> = emptyList()
        override fun showRecipes(recipes: List<RecipesOverviewItem>) {
            items = recipes
        }
        override fun showNoRecipes() {}
    }

    @Test
    fun homeShowsWidgetsPromotedRecipesAndAGridOfMoreRecipes() {
        // Remote config names the promoted recipe category.
        FirebaseRemoteConfig.setServerValues(mapOf("recipe_promotedCategoryIdentifier" to "Måltid;Middag"))
        // Activated before the presenter is created and started, so the configured category key
        // can be in place when the presenter loads.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val component = CoopApplication.fromContext(ApplicationProvider.getApplicationContext())
        val model = RecipeOverviewPresenterImplFactory.newInstance(component.getRecipeRepository(), component.getLoginManager())
        val presenter = RecipesOverviewPresenterFactory.newInstance(model)
        val view = HomeView()
        presenter.attachView(view)
        presenter.start()

        // Both kinds are required so the assertions below never run on a list that holds only one
        // of them.
        BackendRule.idleUntil {
            view.items.any { it is RecipesOverviewItem.RecipeCarouselGroup } && view.items.any { it is RecipesOverviewItem.RecipeItem }
        }

        // The widgets row must lead the list, ahead of every recipe group.
        assertTrue(view.items.first() is RecipesOverviewItem.WidgetsItem)
        val promo = view.items.filterIsInstance<RecipesOverviewItem.RecipeCarouselGroup>()
            .single { it.recipeGroupType == RecipeGroupType.PROMO }
        assertTrue(promo.recipeGroupItems.any { it.recipe.name == "Köttfärssås" })
        val grid = view.items.filterIsInstance<RecipesOverviewItem.RecipeItem>()
        // The grid must hold exactly four recipe items from the backend's data.
        assertEquals(4, grid.size)
        // Stopped before the class teardown stops the backend.
        presenter.stop()
    }
}
