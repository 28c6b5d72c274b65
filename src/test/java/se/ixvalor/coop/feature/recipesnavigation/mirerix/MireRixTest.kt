/*
 * Opens a recipe and seeds comments through the recipe repository so that its "show all" row
 * appears, then follows it to the MireRixFragment comments screen. The tests then either post a
 * comment through RecipeWriteCommentActivity, go back with the toolbar's up button, or use edit
 * mode. Edit mode hides other users' comments and deletes one after a dialog confirms. Activities
 * the tests build themselves are kept in others, so tearDown can pause, stop and destroy them
 * before MainRun.closeAll.
 */
package se.ixvalor.coop.feature.recipesnavigation.mirerix

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.ActivityComponentProvider
import app.recipe.RecipeNavArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.descendants
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.openFirstRecipe
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.recipesScreen
import se.ixvalor.coop.feature.recipesnavigation.recipewritecomment.RecipeWriteCommentActivity

/**
 * A recipe's comments screen, opened from the recipe's "show all", shows a comment posted
 * from it; in edit mode it lists only the user's own comments, and one is removed once confirmed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MireRixTest {

    private val others = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() {
        // runCatching lets each controller's shutdown fail on its own without skipping the
        // remaining controllers or closeAll.
        others.forEach { runCatching { it.pause().stop().destroy() } }
        MainRun.closeAll()
    }

    /**
     * Reads the comment text of each laid-out row and skips rows without R.id.comment, so only
     * rows currently on screen count; the h2000dp qualifier lets more rows lay out at once.
     */
    private fun RecyclerView.comments(): List<String> = (0 until childCount)
        .mapNotNull { getChildAt(it).findViewById<TextView>(R.id.comment)?.text?.toString() }

    @Test
    fun aCommentPostedFromTheCommentsScreenShowsThere() {
        val activity = RecipesRun.openRecipesTab(signedIn = true)
        val detail = activity.openFirstRecipe()
        // The externalId comes from the detail's navigation arguments, so the comments go to the
        // recipe the detail screen shows.
        val recipeId = RecipeNavArgs.fromBundle(detail.requireArguments()).recipe.externalId
        val recipes = ActivityComponentProvider[activity].getRecipeRepository()
        // "Show all" is offered once a recipe has more than three comments.
        repeat(4) { recipes.addComment(recipeId, "Bertil", "Kommentar $it").blockingAwait() }
        val list = detail.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A lambda, so each call scrolls to and re-finds the row of view type 31 instead of
        // holding a view that the list may recycle.
        val showAll = { RecipesRun.rowOfType(list, 31).findViewById<View>(R.id.comments_show_all) }
        // RecipesRun.idleUntil returns false on timeout, so wrapping it in assertTrue makes a wait
        // that never succeeds fail the test.
        assertTrue(RecipesRun.idleUntil { showAll().visibility == View.VISIBLE })
        showAll().performClick()
        MainRun.settle()

        val comments = activity.recipesScreen() as MireRixFragment
        val rows = comments.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The seeded comments are numbered 0 to 3, so seeing "Kommentar 3" means the last one
        // added has loaded.
        assertTrue(RecipesRun.idleUntil { "Kommentar 3" in rows.comments() })

        comments.requireView().findViewById<View>(R.id.add_comment_btn).performClick()
        // peekNextStartedActivity leaves the intent in place, so the wait can poll without
        // consuming it; nextStartedActivity then takes it.
        assertTrue(RecipesRun.idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(RecipeWriteCommentActivity::class.java.name, intent.component!!.className)
        val write = Robolectric.buildActivity(RecipeWriteCommentActivity::class.java, intent).setup().also { others += it }.get()
        write.findViewById<EditText>(R.id.name_input).setText("Anna")
        write.findViewById<EditText>(R.id.comment_input).setText("Gott med extra vitlök")
        write.findViewById<View>(R.id.publish_comment_btn).performClick()
        // Publishing finishes the write activity; only after that is the comments list expected to
        // show the new text.
        assertTrue(RecipesRun.idleUntil { write.isFinishing })

        assertTrue(RecipesRun.idleUntil { "Gott med extra vitlök" in rows.comments() })
    }

    @Test
    fun theUpButtonGoesBackToTheRecipe() {
        val activity = RecipesRun.openRecipesTab(signedIn = true)
        val detail = activity.openFirstRecipe()
        val recipeId = RecipeNavArgs.fromBundle(detail.requireArguments()).recipe.externalId
        repeat(4) { ActivityComponentProvider[activity].getRecipeRepository().addComment(recipeId, "Bertil", "Kommentar $it").blockingAwait() }
        val list = detail.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val showAll = { RecipesRun.rowOfType(list, 31).findViewById<View>(R.id.comments_show_all) }
        assertTrue(RecipesRun.idleUntil { showAll().visibility == View.VISIBLE })
        showAll().performClick()
        MainRun.settle()

        val toolbar = activity.recipesScreen().requireView().findViewById<Toolbar>(R.id.toolbar)
        // The up button is taken as the toolbar's first ImageButton descendant.
        toolbar.descendants().filterIsInstance<ImageButton>().first().performClick()
        MainRun.settle()

        // assertSame requires the very same detail fragment instance, so going up must return to
        // it rather than create a new one.
        assertSame(detail, activity.recipesScreen())
    }

    @Test
    fun editModeListsOnlyOwnCommentsAndRemovesOneOnceConfirmed() {
        // Opened signed out; the logins below go through the login manager directly, after the
        // detail screen is already open.
        val activity = RecipesRun.openRecipesTab()
        val detail = activity.openFirstRecipe()
        val recipeId = RecipeNavArgs.fromBundle(detail.requireArguments()).recipe.externalId
        val app = ActivityComponentProvider[activity]
        // One comment comes from another user and three from the user signed in last, so edit mode
        // must drop exactly one and keep three.
        app.getLoginManager().login("bertil.berg@example.se", "Hemligt456!").blockingGet()
        app.getRecipeRepository().addComment(recipeId, "Bertil", "Bertils kommentar").blockingAwait()
        app.getLoginManager().logout().blockingAwait()
        app.getLoginManager().login("anna.andersson@example.se", "Losen123!").blockingGet()
        repeat(3) { app.getRecipeRepository().addComment(recipeId, "Anna", "Annas kommentar $it").blockingAwait() }
        val list = detail.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val showAll = { RecipesRun.rowOfType(list, 31).findViewById<View>(R.id.comments_show_all) }
        assertTrue(RecipesRun.idleUntil { showAll().visibility == View.VISIBLE })
        showAll().performClick()
        MainRun.settle()
        val screen = activity.recipesScreen().requireView()
        val rows = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val menu = screen.findViewById<Toolbar>(R.id.toolbar).menu
        // The other user's comment must show first, so its later absence proves the edit-mode
        // filter; the edit item must also be visible before its action is performed.
        assertTrue(RecipesRun.idleUntil { "Bertils kommentar" in rows.comments() && menu.findItem(R.id.recipe_comments_edit)?.isVisible == true })

        menu.performIdentifierAction(R.id.recipe_comments_edit, 0)
        assertTrue(RecipesRun.idleUntil { "Bertils kommentar" !in rows.comments() })
        assertEquals(3, rows.comments().count { it.startsWith("Annas kommentar") })
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.comment)?.text.toString() == "Annas kommentar 0" }
        row.findViewById<View>(R.id.delete_btn).performClick()
        // Settling after the delete tap lets the confirmation dialog show, so
        // ShadowDialog.getLatestDialog returns it on the next line.
        MainRun.settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        assertTrue(RecipesRun.idleUntil { "Annas kommentar 0" !in rows.comments() })
        // Beyond the list, the repository's first emitted comments for the recipe must lack the
        // deleted one, so the removal reached the repository and not only the screen.
        assertTrue(app.getRecipeRepository().observeMireRix(recipeId).blockingFirst().none { it.comment == "Annas kommentar 0" })
    }
}
