/*
 * Covers My offers, reached from the stores tab. A signed-in member sees her offers, and a
 * signed-out visitor gets a log-in button that starts LoginActivity. In the add-to-shopping-list
 * dialog, picking a list that already holds the offer removes it, and creating a list adds it.
 * Each test launches through MainRun and waits on backend results with BackendRule.idleUntil. It
 * then checks the saved lists by fetching them from the activity's shopping-list repository.
 * createListFor holds the create-a-list flow, so it runs both for a member with no lists and for
 * one who already has some.
 */
package se.ixvalor.coop.feature.offersnavigation

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.ActivityComponentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.login.LoginActivity
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersFragment
import testsupport.BackendRule
import testsupport.Screens
import testsupport.OffersScreens

/** The stores tab's "Mina erbjudanden" opens the member's personal offers; a signed-out visitor is asked to log in. */
@RunWith(RobolectricTestRunner::class)
class MyOffersTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    private fun Fragment.list() = requireView().findViewById<RecyclerView>(R.id.recycler_view)

    /** Opens the stores tab and taps its "Mina erbjudanden" widget. */
    private fun openMyOffers(activity: MainActivity): MyOffersFragment =
        OffersScreens.openMyOffers(activity).childFragmentManager.primaryNavigationFragment as MyOffersFragment

    /**
     * Signs in, taps the add button on the card of the offer [heading], the dialog's create row and
     * saves a new list "Middag", which then holds the offer [offerCode].
     */
    private fun createListFor(email: String, password: String, heading: String, offerCode: String) {
        Screens.signIn(email, password)
        val activity = MainRun.launch()
        val screen = openMyOffers(activity)
        BackendRule.idleUntil { heading in Screens.laidOutTexts(screen.list()) }
        // Maps the heading's TextView to the card holding it, so the card's own add button is
        // clicked and not another card's.
        val card = Screens.row(Screens.laidOut(screen.list()).first { it is TextView && it.text.toString() == heading })
        Screens.views(card).first { it.id == R.id.add_to_shopping_list_btn }.performClick()
        MainRun.settle()
        // Found by tag on the activity's fragment manager; settle must run first so the dialog
        // transaction has committed.
        val dialog = activity.supportFragmentManager.findFragmentByTag("AddRecipeToShoppingListDialog.tag") as DialogFragment
        val create = activity.getString(R.string.shopping_list_create_shopping_list_plus)
        // A lambda so each call re-scans the dialog's views, which fill in only after the lists
        // have loaded.
        val row = { Screens.laidOut(dialog.requireView()).firstOrNull { it is TextView && it.text.toString() == create } }
        BackendRule.idleUntil { row() != null }
        Screens.row(row()!!).performClick()
        MainRun.settle()
        // The naming step is its own tagged DialogFragment; its AlertDialog holds the edit field
        // and the OK button.
        val naming = (activity.supportFragmentManager.findFragmentByTag("AddOfferDialog.createList") as DialogFragment).dialog as AlertDialog
        naming.findViewById<EditText>(R.id.edit)!!.setText("Middag")
        naming.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the confirmation text before reading the lists, so the save has gone through.
        Screens.awaitText(activity, activity.getString(R.string.offers_offer_added_to_shopping_list))

        // blockingGet fetches synchronously; first() throws if no list named "Middag" was saved.
        val middag = ActivityComponentProvider[activity].getShoppingListRepository().fetchShoppingLists().blockingGet().first { it.name == "Middag" }
        assertTrue(middag.offerProducts.toString(), middag.offerProducts.any { it.offerCode == offerCode })
    }

    @Test
    fun aMemberOpensHerPersonalOffersFromTheStoresTab() {
        Screens.signIn("anna.andersson@example.se", "Losen123!")
        val screen = openMyOffers(MainRun.launch())

        BackendRule.idleUntil { "Bryggkaffe" in Screens.laidOutTexts(screen.list()) }
        val shown = Screens.laidOutTexts(screen.list())
        assertTrue(shown.toString(), "Bryggkaffe" in shown)
    }

    @Test
    fun aSignedOutVisitorIsAskedToLogInInsteadOfOffers() {
        val activity = MainRun.launch()
        val screen = openMyOffers(activity)

        // Captured by the wait's lambda so the button found there is reused after the wait ends.
        var logIn: View? = null
        BackendRule.idleUntil {
            logIn = Screens.laidOut(screen.list()).firstOrNull { it.id == R.id.log_in_button }
            logIn != null
        }
        logIn!!.performClick()
        // Robolectric records started intents instead of launching them; the next one must name
        // LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun addingAnOfferToAListThatHoldsItTakesItOffTheList() {
        Screens.signIn("anna.andersson@example.se", "Losen123!")
        val activity = MainRun.launch()
        // "Fest" holds the coffee offer
        val lists = ActivityComponentProvider[activity].getShoppingListRepository()
        // A lambda so each call fetches the lists again and sees the state after the removal.
        val fest = { lists.fetchShoppingLists().blockingGet().first { it.name == "Fest" } }
        val screen = openMyOffers(activity)

        BackendRule.idleUntil { "Bryggkaffe" in Screens.laidOutTexts(screen.list()) }
        val card = Screens.row(Screens.laidOut(screen.list()).first { it is TextView && it.text.toString() == "Bryggkaffe" })
        Screens.views(card).first { it.id == R.id.add_to_shopping_list_btn }.performClick()
        MainRun.settle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("AddRecipeToShoppingListDialog.tag") as DialogFragment
        // A list that already holds the offer appears under this formatted text with its name,
        // which is how the row for "Fest" is told apart.
        val marked = activity.getString(R.string.add_offer_list_contains_offer, "Fest")
        val row = { Screens.laidOut(dialog.requireView()).firstOrNull { it is TextView && it.text.toString() == marked } }
        BackendRule.idleUntil { row() != null }
        Screens.row(row()!!).performClick()
        Screens.awaitText(activity, activity.getString(R.string.offers_offer_removed_from_shopping_list))

        // "9001" is the coffee offer's code, as also passed for "Bryggkaffe" in the last test.
        assertTrue(fest().offerProducts.toString(), fest().offerProducts.none { it.offerCode == "9001" })
    }

    @Test
    fun aMemberWithoutListsCreatesOneForAnOfferFromTheDialog() =
        createListFor("erik.ek@example.se", "Losen654!", "En Gåva Till Dig", "9006")

    @Test
    fun aMemberWithListsCreatesAnotherForAnOfferFromTheDialog() =
        createListFor("anna.andersson@example.se", "Losen123!", "Bryggkaffe", "9001")
}
