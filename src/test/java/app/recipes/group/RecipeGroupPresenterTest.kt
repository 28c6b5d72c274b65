/*
 * Builds the promoted recipes category presenter through RecipeCategoryModule, using the PROMO
 * group type and the application component. It attaches a recording view and waits on the backend
 * until recipe items appear. It then checks the header's count against the recipe items and that
 * no recipe has a favourite state while logged out. Finally, favouriting one recipe must raise
 * exactly one login prompt. Remote config names the promoted category before the presenter starts.
 */
package app.recipes.group

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import di.RecipeCategoryModule
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.CoopApplication
import se.ixvalor.coop.feature.recipesnavigation.recipecategorydetail.RecipeCategoryDetailItem
import se.ixvalor.coop.feature.recipesnavigation.recipesoverview.mvp.RecipeGroupType
import testsupport.BackendRule

/**
 * Recipe category: the promoted recipes' list, built the way the screen's component builds
 * it from the app's graph, loads the recipes from the backend stand-in; a logged-out user who
 * favourites one is asked to log in.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeGroupPresenterTest {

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
     * Keeps the last shown items and counts login dialogs; the title is ignored.
     */
    private class ScreenView : RecipeGroupView {
        var items: List<RecipeCategoryDetailItem> = emptyList()
        var loginPrompts = 0
        override fun setTitle(title: String) {}
        override fun showItems(items: List<RecipeCategoryDetailItem>) {
            this.items = items
        }
        override fun showNotLoggedInDialog() {
            loginPrompts++
        }
    }

    @Test
    fun promotedRecipesLoadAndFavouritingAsksALoggedOutUserToLogIn() {
        // Remote config names the promoted recipe category.
        FirebaseRemoteConfig.setServerValues(mapOf("recipe_promotedCategoryIdentifier" to "Måltid;Middag"))
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val component = CoopApplication.fromContext(ApplicationProvider.getApplicationContext())
        // The module takes the group type, so PROMO selects the category that remote config names.
        val presenter = RecipeCategoryModule(RecipeGroupType.PROMO).providePresenter(component)
        val view = ScreenView()
        presenter.attachView(view)
        presenter.start()

        BackendRule.idleUntil { view.items.any { it is RecipeCategoryDetailItem.RecipeItem } }

        val recipes = view.items.filterIsInstance<RecipeCategoryDetailItem.RecipeItem>()
        assertTrue(recipes.any { it.recipe.name == "Pasta med tomatsås" })
        // The first item must be the section header; the cast throws otherwise.
        val header = view.items.first() as RecipeCategoryDetailItem.SectionHeader
        // The header's count must equal the number of recipe items shown.
        assertEquals(recipes.size, header.numRecipes)
        // With no signed-in user, favourite is null for every recipe rather than false.
        assertTrue(recipes.all { it.favorite == null })

        // Turning on a favourite while logged out must open the login dialog exactly once.
        presenter.onFavoriteChanged(recipes.first().recipe, true)
        assertEquals(1, view.loginPrompts)
        presenter.stop()
    }
}
