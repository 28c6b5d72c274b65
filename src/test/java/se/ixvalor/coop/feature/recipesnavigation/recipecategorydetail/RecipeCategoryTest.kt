/*
 * Robolectric test of favouriting a recipe: it opens the recipes tab signed in, reads the first
 * card's title, clicks that card's favourite button and then taps the favourite-recipes widget.
 * The screen shown next must be a RecipeCategoryDetailFragment, and the test polls its view tree
 * until some RecipeView carries the remembered title. MainRun points the app at the backend before
 * the test and closes everything after it.
 */
package se.ixvalor.coop.feature.recipesnavigation.recipecategorydetail

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.descendants
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.firstRecipeCard
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.recipesScreen
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.tapWidget
import se.ixvalor.coop.ui.RecipeView
import se.ixvalor.coop.ui.Widget

/** The recipes tab's saved-recipes category: a recipe marked as favourite on the recipes home is listed there. */
@RunWith(RobolectricTestRunner::class)
class RecipeCategoryTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    @Test
    fun aFavouriteRecipeIsListedUnderSavedRecipes() {
        val activity = RecipesRun.openRecipesTab(signedIn = true)
        val card = activity.firstRecipeCard()
        // The title is read before the click, so the same text can be matched on the saved-recipes
        // screen.
        val name = card.findViewById<TextView>(R.id.title).text.toString()
        card.findViewById<View>(R.id.favorite_btn).performClick()
        MainRun.settle()

        activity.tapWidget(Widget.FavoriteRecipesWidget)

        val saved = activity.recipesScreen()
        assertTrue(saved is RecipeCategoryDetailFragment)
        // Polled because the saved list may fill in after the screen opens; assertTrue on
        // idleUntil's Boolean fails the test if no matching row appears.
        assertTrue(RecipesRun.idleUntil {
            saved.requireView().descendants().filterIsInstance<RecipeView>()
                .any { it.findViewById<TextView>(R.id.title).text.toString() == name }
        })
    }
}
