/*
 * Drives cooking mode from the recipes tab. openCookingMode taps the recipe's button, builds
 * CookingModeActivity from the intent the recipe screen started, and turns to the steps page. The
 * test checks two steps and an ingredient, presses back and reads the result intent. It then hands
 * that result back to the recipe screen and reopens cooking mode to see the same steps checked.
 * The controller and the started intent are kept in fields, so tearDown and the result hand-back
 * can reach them.
 */
package se.ixvalor.coop.feature.cookingmode

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.cooking.ingredients.CookingIngredientsFragment
import app.injection.CookingModeInstructionsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.openFirstRecipe

/** Cooking mode, opened from a recipe, steps through the instructions and hands back the steps and ingredients done. */
@RunWith(RobolectricTestRunner::class)
class CookingModeTest {

    private var cooking: org.robolectric.android.controller.ActivityController<CookingModeActivity>? = null
    private var started: android.content.Intent? = null

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() {
        // runCatching keeps a failure while closing cooking mode from hiding the test's own
        // outcome and from skipping closeAll.
        cooking?.let { runCatching { it.pause().stop().destroy() } }
        MainRun.closeAll()
    }

    /** Taps the recipe's cooking-mode button and opens the steps tab of the screen it asks for. */
    private fun openCookingMode(activity: android.app.Activity, list: RecyclerView): Pair<CookingModeActivity, () -> List<View>> {
        RecipesRun.rowOfType(list, 12).findViewById<View>(R.id.btn).performClick()
        MainRun.settle()
        // The started intent is kept so the result can later be returned against this same
        // request.
        val intent = shadowOf(activity).nextStartedActivity.also { started = it }
        val screen = Robolectric.buildActivity(CookingModeActivity::class.java, intent).setup().also { cooking = it }.get()
        // Page 1 of the pager is the steps tab. Its fragment is read right after the looper
        // settles.
        screen.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        MainRun.settle()
        // single() fails the test if the pager has created no steps fragment or more than one.
        val steps = screen.supportFragmentManager.fragments.filterIsInstance<CookingModeInstructionsFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // This is a lambda, not a list, so each call re-reads the recycler's current children
        // after clicks rebind them. Only children holding a checkbox count as step rows.
        val rows = { (0 until steps.childCount).map { steps.getChildAt(it) }.filter { it.findViewById<CheckBox>(R.id.checkbox) != null } }
        // Waits for at least two step rows, since the test taps rows 0 and 1.
        assertTrue(RecipesRun.idleUntil { rows().size >= 2 })
        return screen to rows
    }

    @Test
    fun stepsDoneInCookingModeComeBack() {
        val activity = RecipesRun.openRecipesTab()
        val list = activity.openFirstRecipe().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val (screen, rows) = openCookingMode(activity, list)
        rows()[0].performClick()
        MainRun.settle()
        rows()[1].performClick()
        MainRun.settle()
        // Only the first row's box is checked directly; both taps are counted through the result
        // extras below.
        assertTrue(rows()[0].findViewById<CheckBox>(R.id.checkbox).isChecked)
        val ingredients = screen.supportFragmentManager.fragments.filterIsInstance<CookingIngredientsFragment>().single().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        (0 until ingredients.childCount).map(ingredients::getChildAt).first { it.findViewById<CheckBox>(R.id.checkbox) != null }.performClick()
        screen.onBackPressed()

        // Two steps and one ingredient were tapped, so the two result lists hold 2 and 1 entries.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(2, shadowOf(screen).resultIntent.getIntegerArrayListExtra(CookingModeActivity.CHECKED_INSTRUCTIONS_KEY)!!.size)
        assertEquals(1, shadowOf(screen).resultIntent.getIntegerArrayListExtra(CookingModeActivity.CHECKED_INGREDIENTS_KEY)!!.size)

        // Back on the recipe, cooking mode opened again shows the same steps checked.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        // The first cooking screen is torn down before the second one opens, so cooking then holds
        // only the new controller.
        cooking!!.pause().stop().destroy()
        val (_, again) = openCookingMode(activity, list)
        // take(2) checks just the two steps tapped earlier.
        assertTrue(again().take(2).all { it.findViewById<CheckBox>(R.id.checkbox).isChecked })
    }
}
