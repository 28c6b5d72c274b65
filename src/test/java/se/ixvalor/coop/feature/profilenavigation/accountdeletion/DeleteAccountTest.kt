/*
 * Robolectric tests drive the profile's my-info list to the password account-deletion screen and
 * submit a password there. openDeleteScreen signs in, opens the list and clicks its delete row. It
 * then waits until the screen's subtitle names the e-mail, so both tests start from a loaded
 * screen. delete types the password and taps the button. One test checks that a wrong password
 * leaves an error shown and the account still usable; the other registers a fresh account, deletes
 * it, and checks that logging in with it then fails.
 */
package se.ixvalor.coop.feature.profilenavigation.accountdeletion

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.ActivityComponentProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.profilenavigation.accountdeletion.password.DeleteAccountWithPasswordFragment
import testsupport.BackendRule
import testsupport.ProfileScreens
import testsupport.Screens

/** A member signed in with a password deletes her account from my info; a wrong password is refused. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    /**
     * An empty compose rule attaches to whichever activity is running, so
     * ProfileScreens.openEntry, which is handed this rule, can search the profile screen that the
     * test launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    /**
     * Gives the fragment that ProfileScreens reports as shown in this activity; it may be null.
     */
    private fun MainActivity.currentScreen(): Fragment? = ProfileScreens.screen(this)

    private fun openDeleteScreen(email: String, password: String): Pair<MainActivity, DeleteAccountWithPasswordFragment> {
        Screens.signIn(email, password)
        val activity = ProfileScreens.openEntry(compose, "Mina uppgifter")
        val list = activity.currentScreen()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Polls until the delete-account row has been bound into the list, laying the list out on
        // each pass; the row can be missing right after the list opens.
        BackendRule.idleUntil {
            Screens.laidOut(list, 4000)
            list.findViewById<View>(R.id.my_info_delete_account) != null
        }
        list.findViewById<View>(R.id.my_info_delete_account).performClick()
        MainRun.settle()

        // The cast fails the test if the click lands anywhere but the password deletion screen.
        val screen = activity.currentScreen() as DeleteAccountWithPasswordFragment
        // The screen names the account it deletes once the profile has loaded.
        BackendRule.idleUntil { email in screen.requireView().findViewById<TextView>(R.id.subtitle).text }
        return activity to screen
    }

    /**
     * Only types the password and taps delete; each caller waits for the outcome itself.
     */
    private fun delete(screen: DeleteAccountWithPasswordFragment, password: String) {
        screen.requireView().findViewById<EditText>(R.id.password).setText(password)
        screen.requireView().findViewById<View>(R.id.btn_delete_account).performClick()
    }

    @Test
    fun aWrongPasswordIsRefused() {
        val (activity, screen) = openDeleteScreen("anna.andersson@example.se", "Losen123!")
        delete(screen, "Fel12345!")
        val error = screen.requireView().findViewById<TextView>(R.id.tv_message_error)
        BackendRule.idleUntil { error.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, error.visibility)
        assertTrue(activity.currentScreen() is DeleteAccountWithPasswordFragment)
        // The account is still there: its password still signs in.
        Screens.signIn("anna.andersson@example.se", "Losen123!")
    }

    @Test
    fun theRightPasswordDeletesTheAccount() {
        val loginManager = ActivityComponentProvider[MainRun.context].getLoginManager()
        // A fresh account is registered first, so deleting it leaves the other test's sign-in
        // account untouched.
        loginManager.registerAccount("radera.mig@example.se", "Radera123!", false, false).blockingAwait()
        val (activity, screen) = openDeleteScreen("radera.mig@example.se", "Radera123!")
        delete(screen, "Radera123!")
        // Deletion counts as done once the app navigates away from the deletion screen.
        BackendRule.idleUntil { activity.currentScreen() !is DeleteAccountWithPasswordFragment }

        assertTrue(activity.currentScreen() !is DeleteAccountWithPasswordFragment)
        // The account is gone: its password no longer signs in.
        assertTrue(runCatching { loginManager.login("radera.mig@example.se", "Radera123!").blockingGet() }.isFailure)
    }
}
