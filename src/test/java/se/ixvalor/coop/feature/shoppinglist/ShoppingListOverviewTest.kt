/*
 * Drives the shopping-list overview under Robolectric, reached from the recipes tab's shortcut,
 * and checks the screen against the backend that MainRun points at. openLists taps the shortcut
 * and builds the activity from the intent that the tap records. It then waits until rows are
 * bound. The extension helpers reach the overview fragment through the NavHostFragment and read or
 * tap its RecyclerView rows. The rename and delete tests check each change twice, on screen and
 * through fetchShoppingLists, so a change that reaches only the adapter would fail.
 */
package se.ixvalor.coop.feature.shoppinglist

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.ActivityComponentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.login.LoginActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.profilenavigation.ShoppingListOverviewActivity
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.tapWidget
import se.ixvalor.coop.feature.shoppinglist.shoppinglistoverview.ShoppingListOverviewAdapter
import se.ixvalor.coop.feature.shoppinglist.shoppinglistoverview.ShoppingListOverviewFragment
import se.ixvalor.coop.ui.Widget
import testsupport.Screens
import java.time.Duration

/** The shopping lists, opened from the recipes tab's shopping list shortcut. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListOverviewTest {

    /**
     * Runs before each test, so it must precede any activity built below.
     */
    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    /** Recipes tab, then the shopping list shortcut; returns the activity that the tap starts. */
    private fun tapShoppingListShortcut(signedIn: Boolean): android.content.Intent {
        val main = RecipesRun.openRecipesTab(signedIn)
        main.tapWidget(Widget.ShoppingListWidget)
        // Robolectric does not launch the started activity but records its intent on the shadow,
        // so callers build the activity from this intent themselves.
        return shadowOf(main).nextStartedActivity
    }

    private fun ShoppingListOverviewActivity.overview(): ShoppingListOverviewFragment {
        // The cast throws if the fragment in R.id.container is not a NavHostFragment, and the
        // primary navigation fragment is the current destination.
        val host = supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as ShoppingListOverviewFragment
    }

    private fun ShoppingListOverviewFragment.listNames(): List<String> {
        val list = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Only the attached children are read, so rows scrolled off screen are missing, and
        // filterIsInstance drops the add row and any other view type.
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<ShoppingListOverviewAdapter.ShoppingListViewHolder>()
            .map { it.itemView.findViewById<TextView>(R.id.title).text.toString() }
    }

    private fun openLists(): ShoppingListOverviewActivity {
        val started = tapShoppingListShortcut(signedIn = true)
        // buildActivity below creates the class that the test names, not the intent's component,
        // so this assertion is what ties the shortcut's intent to the overview activity.
        assertEquals(ShoppingListOverviewActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(ShoppingListOverviewActivity::class.java, started).setup().get()
        // Lists load asynchronously, and waiting for a non-empty list means the tests need the
        // signed-in account to have at least one list, which first() relies on later.
        RecipesRun.idleUntil { activity.overview().listNames().isNotEmpty() }
        return activity
    }

    /**
     * Reads the lists from the repository and blocks on the reactive call, so assertions compare
     * the screen with what is stored rather than with the adapter.
     */
    private fun ShoppingListOverviewActivity.serverListNames(): List<String> =
        ActivityComponentProvider[this].getShoppingListRepository().fetchShoppingLists().blockingGet().map { it.name }

    /** Edit mode, then [buttonId] on the row of the list called [name]. */
    private fun ShoppingListOverviewFragment.tapRowButton(name: String, buttonId: Int) {
        // Switches to edit mode by calling the menu handler on the fragment directly, without a
        // toolbar, before the row buttons are tapped.
        onOptionsItemSelected(RoboMenuItem(R.id.shopping_list_edit))
        MainRun.settle()
        val list = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // first throws NoSuchElementException when no visible row has that title, so the test
        // fails here.
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<ShoppingListOverviewAdapter.ShoppingListViewHolder>()
            .first { it.itemView.findViewById<TextView>(R.id.title).text.toString() == name }
        row.itemView.findViewById<View>(buttonId).performClick()
        // Settles so that whatever dialog the button opens is showing before the caller looks it
        // up.
        MainRun.settle()
    }

    @Test
    fun theShortcutShowsTheMembersListsAndARenameIsSaved() {
        val activity = openLists()
        val overview = activity.overview()
        // Both sides are sorted so order does not count, but duplicates must still match in
        // number.
        assertEquals(activity.serverListNames().sorted(), overview.listNames().sorted())
        val list = overview.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // findViewById returns null for rows without a quantity view, and mapNotNull skips those
        // rows.
        val quantities = (0 until list.childCount).map { list.getChildAt(it) }.mapNotNull { it.findViewById<TextView>(R.id.quantity)?.text?.toString() }
        // Requires one row to read exactly "3 varor" and no row to contain "null", which would
        // come from a missing count being formatted; the failure message prints all the texts.
        assertTrue("$quantities", "3 varor" in quantities && quantities.none { "null" in it })

        val name = overview.listNames().first()
        overview.tapRowButton(name, R.id.rename_btn)
        // Found by its tag string: if the tag differs, findFragmentByTag returns null and the cast
        // throws.
        val dialog = (activity.supportFragmentManager.findFragmentByTag("RenameShoppingListDialog.tag") as DialogFragment)
            .dialog as AlertDialog
        dialog.findViewById<EditText>(R.id.edit)!!.setText("Storhandling")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // idleUntil returns whether its condition came true, and that result is asserted rather
        // than just waited on.
        assertTrue(RecipesRun.idleUntil { "Storhandling" in overview.listNames() })
        assertTrue("Storhandling" in activity.serverListNames())
        activity.finish()
    }

    @Test
    fun listsThatLoadShowNoConnectionError() {
        val activity = openLists()
        // A snackbar would show within a few frames of the screen's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val texts = Screens.texts(activity.window.decorView)
        assertFalse("$texts", activity.getString(R.string.connection_failed) in texts)
        activity.finish()
    }

    @Test
    fun aDeletedListLeavesTheOverviewOnceConfirmed() {
        val activity = openLists()
        val overview = activity.overview()
        val name = overview.listNames().first()
        // Counted before deleting, so the wait below expects exactly one row fewer.
        val before = overview.listNames().size
        overview.tapRowButton(name, R.id.delete_btn)
        // The confirmation is fetched as the latest dialog shown, not by a fragment tag.
        val confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(RecipesRun.idleUntil { overview.listNames().size == before - 1 })
        // The deleted name must also be gone from the repository, not only from the screen.
        assertFalse(name in activity.serverListNames())
        activity.finish()
    }

    @Test
    fun aNewListIsRefusedAnEmptyName() {
        val activity = openLists()
        val list = activity.overview().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The add row is picked by view type rather than by text, and first throws if it is not
        // among the attached children.
        val add = (0 until list.childCount).map { list.getChildAt(it) }.first { list.getChildViewHolder(it).itemViewType == ShoppingListOverviewAdapter.TYPE_ADD_BTN }
        add.findViewById<View>(R.id.btn).performClick()
        MainRun.settle()

        val dialog = (activity.supportFragmentManager.findFragmentByTag("CreateShoppingListDialog.tag") as DialogFragment).dialog as AlertDialog
        val save = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val name = dialog.findViewById<EditText>(R.id.edit)!!
        // A fresh dialog proposes a name beginning with "Lista, " and allows saving at once.
        assertTrue(name.text.startsWith("Lista, ") && save.isEnabled)
        name.setText("")
        // Clearing the field must disable save, so the positive button follows the text as it
        // changes.
        assertFalse(save.isEnabled)
        name.setText("Middag")
        assertTrue(save.isEnabled)
        activity.finish()
    }

    @Test
    fun signedOutTheShortcutAsksToLogIn() {
        val started = tapShoppingListShortcut(signedIn = false)
        // setup() runs the whole start-up lifecycle, and the signed-out activity finishes and
        // starts login during it.
        val controller = Robolectric.buildActivity(ShoppingListOverviewActivity::class.java, started).setup()

        assertTrue(controller.get().isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
    }
}
