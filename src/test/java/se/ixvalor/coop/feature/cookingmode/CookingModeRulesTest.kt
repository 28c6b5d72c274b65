package se.ixvalor.coop.feature.cookingmode

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.CoopApplication
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.recipesnavigation.recipewritecomment.RecipeWriteCommentActivity
import se.ixvalor.data.recipes.Recipe
import writecomment.WriteRecipeCommentArgs

/**
 * Rules of writing a comment, on a recipe the backend stand-in serves: a blank comment is not sent.
 */
@RunWith(RobolectricTestRunner::class)
class CookingModeRulesTest {

    private lateinit var recipe: Recipe

    @Before
    fun setUp() {
        MainRun.pointAtBackend()
        val component = CoopApplication.fromContext(ApplicationProvider.getApplicationContext())
        recipe = component.getRecipeRepository().fetchRecipe(1).blockingGet()
    }

    /**
     * Walks the view tree depth-first. It yields the view itself first, then each child's subtree
     * in child order.
     */
    private fun View.descendants(): Sequence<View> = sequence {
        yield(this@descendants)
        if (this@descendants is android.view.ViewGroup) {
            for (i in 0 until childCount) yieldAll(getChildAt(i).descendants())
        }
    }

    @Test
    fun aBlankCommentIsRefused() {
        val intent = Intent(MainRun.context, RecipeWriteCommentActivity::class.java)
            .putExtras(WriteRecipeCommentArgs(recipe, null, null, null).toBundle())
        val write = Robolectric.buildActivity(RecipeWriteCommentActivity::class.java, intent).setup().get()

        write.findViewById<EditText>(R.id.name_input).setText("Anna")
        // The comment is two spaces, not empty text, so the check under test has to treat
        // whitespace-only input as blank.
        write.findViewById<EditText>(R.id.comment_input).setText("  ")
        write.findViewById<View>(R.id.publish_comment_btn).performClick()
        // Lets posted main-thread work run, so the outcome of the publish click is on screen
        // before the asserts.
        MainRun.settle()

        // The screen staying open and the error text showing together mean the comment was not
        // sent.
        assertFalse(write.isFinishing)
        assertEquals(View.VISIBLE, write.findViewById<View>(R.id.comment_error_text).visibility)
    }
}
