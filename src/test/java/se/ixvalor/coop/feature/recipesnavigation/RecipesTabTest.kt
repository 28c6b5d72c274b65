/*
 * Checks the recipes tab through RecipesRun. The tab's root must be RecipeRootFragment hosting
 * RecipesOverviewFragment, with a filled list and a reachable recipe card. Tapping the first card
 * must open a detail screen whose body row repeats the card's title. Each test points MainRun at
 * the backend before it runs and closes everything after.
 */
package se.ixvalor.coop.feature.recipesnavigation

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recipe.nav.RecipeRootFragment
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.firstRecipeCard
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.openFirstRecipe
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.recipeCardInView
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.recipesScreen
import se.ixvalor.coop.feature.recipesnavigation.recipesoverview.RecipesOverviewFragment

/** The recipes tab opens the recipes home, filled from the backend stand-in; a card opens its recipe. */
@RunWith(RobolectricTestRunner::class)
class RecipesTabTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    @Test
    fun theRecipesTabShowsTheRecipesHome() {
        val activity = RecipesRun.openRecipesTab()

        assertTrue(activity.currentRoot() is RecipeRootFragment)
        val home = activity.recipesScreen()
        assertTrue(home is RecipesOverviewFragment)
        val list = home.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // More than one item is required; recipeCardInView then scrolls down until a card lies
        // wholly in view, or returns null if none does.
        assertTrue(list.adapter!!.itemCount > 1)
        assertNotNull(activity.recipeCardInView())
    }

    @Test
    fun aRecipeCardOpensThatRecipe() {
        val activity = RecipesRun.openRecipesTab()
        val card = activity.firstRecipeCard()
        // The title is read from the card before openFirstRecipe taps it and returns the new
        // screen.
        val name = card.findViewById<TextView>(R.id.title).text.toString()

        val detail = activity.openFirstRecipe()

        // Compared by simple name, so the detail fragment class is not imported here.
        assertEquals("RecipeDetailFragment", detail.javaClass.simpleName)
        val list = detail.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // rowOfType scrolls to the first row of view type 1 and returns its view; that row's title
        // must equal the card's.
        val body = RecipesRun.rowOfType(list, 1)
        assertEquals(name, body.findViewById<TextView>(R.id.title).text.toString())
    }
}
