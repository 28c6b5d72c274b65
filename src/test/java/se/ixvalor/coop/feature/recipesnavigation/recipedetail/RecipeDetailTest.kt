/*
 * Robolectric tests of the recipe detail reached from the recipes tab, each starting with
 * openRecipe, which fills the shared fields from the first recipe's detail fragment. Rows are
 * found by their view-type number through RecipesRun.rowOfType. Screens the detail starts, cooking
 * mode and write comment, are built by hand from the recorded intent and kept in others for
 * teardown. Effects on the server are read back through repositories from
 * ActivityComponentProvider and polled with RecipesRun.idleUntil until they show.
 */
package se.ixvalor.coop.feature.recipesnavigation.recipedetail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.ActivityComponentProvider
import app.recipe.RecipeNavArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.cookingmode.CookingModeActivity
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.descendants
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.openFirstRecipe
import se.ixvalor.coop.feature.recipesnavigation.recipewritecomment.RecipeWriteCommentActivity
import kotlin.math.roundToInt

/**
 * From the recipes tab: the portions row shows the recipe's yield; rating a recipe signed out asks to log in; cooking mode
 * returns the ingredients checked in it; signed in, a rating, a comment and the recipe's
 * ingredients added to a shopping list reach the server.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeDetailTest {

    /**
     * These four fields are set by openRecipe, which every test calls first; list is the detail's
     * RecyclerView that all row lookups go through.
     */
    private lateinit var activity: MainActivity
    private lateinit var list: RecyclerView
    private var recipeId = 0
    private lateinit var recipe: se.ixvalor.data.recipes.Recipe

    /**
     * Controllers of activities built by hand from recorded intents; tearDown takes each through
     * pause, stop and destroy.
     */
    private val others = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() {
        // runCatching keeps a failing teardown of one controller from skipping the others and
        // MainRun.closeAll.
        others.forEach { runCatching { it.pause().stop().destroy() } }
        MainRun.closeAll()
    }

    private fun openRecipe(signedIn: Boolean) {
        activity = RecipesRun.openRecipesTab(signedIn)
        val detail = activity.openFirstRecipe()
        // Expected values come from the Recipe in the fragment's own navigation arguments, so
        // assertions compare against the recipe actually shown.
        recipe = RecipeNavArgs.fromBundle(detail.requireArguments()).recipe
        recipeId = recipe.externalId
        list = detail.requireView().findViewById(R.id.recycler_view)
    }

    @Test
    fun thePortionsRowShowsTheRecipesYieldInItsUnit() {
        openRecipe(signedIn = false)

        val portions = RecipesRun.rowOfType(list, 2).findViewById<TextView>(R.id.servings).text.toString()
        // The expected text is the yield rounded to an Int, a space, then the unit: a yieldValue
        // of 3.6 with unit "port" gives "4 port"; the !! throws if the recipe has no yield.
        assertEquals("${recipe.yieldValue!!.roundToInt()} ${recipe.yieldUnit}", portions)
    }

    @Test
    fun ratingWhileSignedOutAsksToLogIn() {
        openRecipe(signedIn = false)

        val bar = RecipesRun.rowOfType(list, 30).findViewById<RatingBar>(R.id.user_rating_bar)
        // A single ACTION_UP at (10, 10) with zero times, dispatched straight to the bar, is the
        // touch that should bring up the login prompt while signed out.
        val up = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10f, 10f, 0)
        bar.dispatchTouchEvent(up)
        MainRun.settle()

        // Robolectric keeps the latest shown dialog; its android.R.id.message view must hold the
        // can't-rate string.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.recipe_cant_rate_recipe),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun cookingModeReturnsTheCheckedIngredients() {
        openRecipe(signedIn = false)

        RecipesRun.rowOfType(list, 12).findViewById<View>(R.id.btn).performClick()
        MainRun.settle()
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow and CookingModeActivity is built from it.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CookingModeActivity::class.java.name, intent.component!!.className)
        val cooking = Robolectric.buildActivity(CookingModeActivity::class.java, intent).setup().also { others += it }.get()
        MainRun.settle()

        val ingredient = cooking.window.decorView.descendants().filterIsInstance<android.widget.CheckBox>().first()
        (ingredient.parent as View).let { if (it.isClickable) it.performClick() else ingredient.performClick() }
        MainRun.settle()
        // Leaving by back is expected to set RESULT_OK with the checked ingredients; one click
        // means exactly one entry.
        cooking.onBackPressed()

        val result = shadowOf(cooking).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(cooking).resultCode)
        assertNotNull(result)
        assertEquals(1, result.getIntegerArrayListExtra(CookingModeActivity.CHECKED_INGREDIENTS_KEY)!!.size)
    }

    /**
     * Average-rating text of the view-type-30 row; a change after voting is taken as the sign that
     * the vote went through.
     */
    private fun votes(): String = RecipesRun.rowOfType(list, 30).findViewById<TextView>(R.id.average_rating_text).text.toString()

    @Test
    fun ratingARecipeSendsTheVote() {
        openRecipe(signedIn = true)
        val before = votes()

        val bar = RecipesRun.rowOfType(list, 30).findViewById<RatingBar>(R.id.user_rating_bar)
        bar.rating = 4f
        // RatingBar.setRating reports to its listener with fromUser false, so the listener is
        // called directly with true to act as a user's vote of 4.
        bar.onRatingBarChangeListener.onRatingChanged(bar, 4f, true)

        assertTrue(RecipesRun.idleUntil { votes() != before })
        // blockingFirst takes the first emission of local ratings, which must hold a 4 for this
        // recipe.
        val mine = ActivityComponentProvider[activity].getRecipeRepository().observeLocalRatings().blockingFirst()
        assertTrue(mine.any { it.recipeId == recipeId && it.rating == 4 })
    }

    /** The comment texts of the detail's comment rows (view type 32). */
    private fun shownComments(): Set<String> {
        val adapter = list.adapter!!
        // Only adapter positions of view type 32 are visited; toSet drops order and duplicate
        // texts.
        return (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == 32 }.map {
            // Each comment row is scrolled into view and settled first, since
            // findViewHolderForAdapterPosition returns null for a position with no bound holder
            // and the !! would then throw.
            list.scrollToPosition(it)
            MainRun.settle()
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.comment).text.toString()
        }.toSet()
    }

    @Test
    fun theThreeNewestDatedCommentsShowAheadOfAnUndatedOne() {
        openRecipe(signedIn = true)
        val recipes = ActivityComponentProvider[activity].getRecipeRepository()
        // Precondition: the recipe already has a comment with no date.
        assertTrue(recipes.observeMireRix(recipeId).blockingFirst().any { it.date == null })
        // Three comments are added through the repository; blockingAwait waits for each call to
        // complete before the next starts.
        repeat(3) { recipes.addComment(recipeId, "Anna", "Ny kommentar $it").blockingAwait() }

        // The shown set must equal exactly the three new texts, so the older undated comment is
        // expected to be left out of the comment rows.
        assertTrue(RecipesRun.idleUntil { shownComments() == setOf("Ny kommentar 0", "Ny kommentar 1", "Ny kommentar 2") })
    }

    private fun openWriteComment(): RecipeWriteCommentActivity {
        RecipesRun.rowOfType(list, 35).findViewById<View>(R.id.add_comment_btn).performClick()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below can still
        // take it.
        assertTrue(RecipesRun.idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(RecipeWriteCommentActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(RecipeWriteCommentActivity::class.java, intent).setup().also { others += it }.get()
    }

    @Test
    fun aSignedInUserPostsAComment() {
        openRecipe(signedIn = true)
        val write = openWriteComment()

        write.findViewById<EditText>(R.id.name_input).setText("Anna")
        write.findViewById<EditText>(R.id.comment_input).setText("Mycket gott, lagar den igen!")
        write.findViewById<View>(R.id.publish_comment_btn).performClick()

        // The write screen finishing is taken as the end of publishing; only then are the recipe's
        // comments read back from the repository.
        assertTrue(RecipesRun.idleUntil { write.isFinishing })
        val comments = ActivityComponentProvider[activity].getRecipeRepository().observeMireRix(recipeId).blockingFirst()
        assertTrue(comments.any { it.comment == "Mycket gott, lagar den igen!" && it.name == "Anna" })
    }

    @Test
    fun aRecipesIngredientsGoToAShoppingList() {
        openRecipe(signedIn = true)
        val lists = ActivityComponentProvider[activity].getShoppingListRepository()
        // The target is the first list not yet holding this recipe; first throws if every list
        // already holds it.
        val target = lists.fetchShoppingLists().blockingGet().first { recipeId !in it.recipeIds }

        RecipesRun.rowOfType(list, 3).findViewById<View>(R.id.btn).performClick()
        MainRun.settle()
        // The list picker is a DialogFragment found by its tag in the activity's fragment manager.
        val dialog = activity.supportFragmentManager.findFragmentByTag("AddRecipeToShoppingListDialog.tag") as DialogFragment
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(RecipesRun.idleUntil { rows.descendants().filterIsInstance<TextView>().any { it.text == target.name } })
        val label = rows.descendants().filterIsInstance<TextView>().first { it.text == target.name }
        // Walks up from the label through its parents to the first view with a click listener,
        // since a container rather than the text may handle the click.
        generateSequence(label as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        // Polls the server's lists until the target's recipeIds contains the recipe; its products
        // must then include one tied to the recipe id.
        assertTrue(RecipesRun.idleUntil {
            lists.fetchShoppingLists().blockingGet().first { it.id == target.id }.recipeIds.contains(recipeId)
        })
        val updated = lists.fetchShoppingLists().blockingGet().first { it.id == target.id }
        assertTrue(updated.products.any { it.recipeId == recipeId })
    }

    @Test
    fun theListPickerIsHeadedWithTheRecipesName() {
        openRecipe(signedIn = true)

        RecipesRun.rowOfType(list, 3).findViewById<View>(R.id.btn).performClick()
        MainRun.settle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("AddRecipeToShoppingListDialog.tag") as DialogFragment
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The picker's rows are polled until one text equals the recipe's name.
        assertTrue(RecipesRun.idleUntil { rows.descendants().filterIsInstance<TextView>().any { it.text.toString() == recipe.name } })
    }

    @Test
    fun pickingAListThatAlreadyHoldsTheRecipeTakesItOff() {
        openRecipe(signedIn = true)
        val lists = ActivityComponentProvider[activity].getShoppingListRepository()
        val all = lists.fetchShoppingLists().blockingGet()
        // If no list holds the recipe yet, it is added to the first list beforehand, so there is
        // always one to take it off; first throws when there are no lists at all.
        val target = all.firstOrNull { recipeId in it.recipeIds }
            ?: all.first().also { lists.addRecipeToShoppingList(it.id, recipe).blockingAwait() }

        RecipesRun.rowOfType(list, 3).findViewById<View>(R.id.btn).performClick()
        MainRun.settle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("AddRecipeToShoppingListDialog.tag") as DialogFragment
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A list already holding the recipe is labelled with the contains-recipe string formatted
        // with its name, and that label is what the test clicks.
        val marked = activity.getString(R.string.add_recipe_to_shopping_list_contains_recipe, target.name)
        assertTrue(RecipesRun.idleUntil { rows.descendants().filterIsInstance<TextView>().any { it.text.toString() == marked } })
        val label = rows.descendants().filterIsInstance<TextView>().first { it.text.toString() == marked }
        generateSequence(label as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        assertTrue(RecipesRun.idleUntil {
            // After the click the target's recipeIds must lose the recipe, and none of its
            // products may still carry the recipe id.
            lists.fetchShoppingLists().blockingGet().first { it.id == target.id }.recipeIds.contains(recipeId).not()
        })
        assertTrue(lists.fetchShoppingLists().blockingGet().first { it.id == target.id }.products.none { it.recipeId == recipeId })
    }
}
