/*
 * Robolectric tests of recipe search. searchPasta opens the recipes tab, taps the query field to
 * reach the search screen, types "pasta" and waits for exactly two recipe titles. One test then
 * narrows the results with a chip inside the list, the other through RecipeFilterActivity, whose
 * result intent is handed back to the main activity by hand. Both poll the list until a single
 * title is left.
 */
package se.ixvalor.coop.feature.recipesnavigation.recipesearch

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.recipefilter.RecipeFilterActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.descendants
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.recipesScreen

/**
 * Recipes searched by a word from the recipes tab, then narrowed by a filter, in the
 * search list itself or through the filter screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class RecipeSearchTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    /**
     * Reads only children currently laid out, counting a child as a recipe when it has a favourite
     * button; the class's h2000dp qualifier gives a tall window so more rows are laid out at once.
     */
    private fun RecyclerView.recipes(): List<String> = (0 until childCount).map { getChildAt(it) }
        .filter { it.findViewById<View>(R.id.favorite_btn) != null }
        .map { it.findViewById<TextView>(R.id.title).text.toString() }

    private fun searchPasta(): Pair<se.ixvalor.coop.feature.main.MainActivity, View> {
        val activity = RecipesRun.openRecipesTab()
        // Tapping the query field switches the recipes screen, so the screen is looked up again
        // after settling.
        activity.recipesScreen().requireView().findViewById<View>(R.id.query).performClick()
        MainRun.settle()
        val search = activity.recipesScreen().requireView()
        val list = search.findViewById<RecyclerView>(R.id.recycler_view)
        search.findViewById<EditText>(R.id.query).setText("pasta")
        assertTrue(RecipesRun.idleUntil { list.recipes().toSet() == setOf("Pasta med tomatsås", "Köttfärssås") })
        return activity to search
    }

    @Test
    fun aWordFindsItsRecipesAndAFilterNarrowsThem() {
        val (_, search) = searchPasta()
        val list = search.findViewById<RecyclerView>(R.id.recycler_view)

        // The filter chip is found among the list's own descendants and clicked in place.
        list.descendants().filterIsInstance<Chip>().first { it.text == "Kött" }.performClick()
        assertTrue(RecipesRun.idleUntil { list.recipes() == listOf("Köttfärssås") })
    }

    @Test
    fun aFilterChosenOnTheFilterScreenNarrowsTheSearch() {
        val (activity, search) = searchPasta()
        search.findViewById<View>(R.id.filter).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertTrue(request.intent.component!!.className == RecipeFilterActivity::class.java.name)
        val filters = Robolectric.buildActivity(RecipeFilterActivity::class.java, request.intent).setup().get()
        // A lambda, so each poll searches the decor view anew for a checkbox whose text starts
        // with the category.
        val option = { filters.window.decorView.descendants().filterIsInstance<CheckBox>().firstOrNull { it.text.startsWith("Kött") } }
        assertTrue(RecipesRun.idleUntil { option() != null })
        option()!!.performClick()
        // Moves the main looper's clock on by 600 ms so work the click posted with a delay runs
        // before Apply is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        MainRun.settle()
        filters.findViewById<View>(R.id.apply_button).performClick()

        assertTrue(filters.isFinishing)
        // Robolectric does not deliver results by itself, so the filter screen's result intent is
        // passed to the main activity under the original request.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(filters).resultIntent)
        val list = search.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(RecipesRun.idleUntil { list.recipes() == listOf("Köttfärssås") })
    }
}
