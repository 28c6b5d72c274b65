/*
 * Robolectric tests that launch the main activity from a login address, follow it into
 * LoginActivity, select the second tab and fill in the CreateUserFragment form. The success test
 * walks through the newsletter question by hand: it builds NewsletterActivity from the intent the
 * form started for a result, feeds that result back to the login activity and waits for login to
 * finish. The other test checks that a malformed email stops at the form.
 */
package app.createuser

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.ixradex.ActivityComponentProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import testsupport.Screens
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.createusercomplete.CreateUserCompleteActivity
import se.ixvalor.coop.feature.login.LoginActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.newsletter.NewsletterActivity
import testsupport.BackendRule

/** The create-account tab of the sign-in screen, opened from the started app. */
@RunWith(RobolectricTestRunner::class)
class CreateUserFragmentTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    /** The sign-in screen as the app's /login link opens it (the profile tab's graph, coop://login), on its create-account tab. */
    private fun openCreateAccount(): Pair<ActivityController<LoginActivity>, View> {
        val main = MainRun.launch("app://shop.example/login")
        // Each nextStartedActivity call removes one intent, so any other activities started first
        // are skipped. If none of them is LoginActivity, the sequence ends at null and first
        // throws NoSuchElementException.
        val started = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == LoginActivity::class.java.name }
        // setup takes the activity through create, start and resume, so the tabs exist when one is
        // selected.
        val login = Robolectric.buildActivity(LoginActivity::class.java, started).setup()
        // Index 1 is the create-account tab; settle lets the tab switch finish before the fragment
        // is looked up.
        login.get().findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        MainRun.settle()
        // first() throws if the tab added no CreateUserFragment, and requireView throws if that
        // fragment has no view yet.
        val form = login.get().supportFragmentManager.fragments.filterIsInstance<CreateUserFragment>().first().requireView()
        return login to form
    }

    @Test
    fun anAccountIsCreatedAfterTheNewsletterChoiceAndTheNewUserIsSignedIn() {
        val (login, form) = openCreateAccount()
        form.findViewById<EditText>(R.id.email).setText("ny.kund@example.se")
        form.findViewById<EditText>(R.id.password).setText("Hemligt789!")
        form.findViewById<View>(R.id.create_user_btn).performClick()

        // The newsletter question comes first; its answer returns to the form, which then creates the account.
        val question = shadowOf(login.get()).nextStartedActivityForResult.intent
        assertEquals(NewsletterActivity::class.java.name, question.component?.className)
        val newsletter = Robolectric.buildActivity(NewsletterActivity::class.java, question).setup().get()
        // The login activity is paused and stopped while the newsletter screen is in front, then
        // restarted and resumed after the result has been handed back.
        login.pause().stop()
        assertTrue(Screens.texts(newsletter.window.decorView).containsAll(listOf("Ja, gärna", "Nej tack")))
        newsletter.findViewById<View>(R.id.accept_newsletter).performClick()
        // The newsletter activity's result code and data are passed to the login activity by hand,
        // matched to the intent that asked for them.
        shadowOf(login.get()).receiveResult(question, shadowOf(newsletter).resultCode, shadowOf(newsletter).resultIntent)
        login.restart().resume()
        // Waits for the login activity to finish; only after that are the completion screen it
        // started and the signed-in user checked.
        BackendRule.idleUntil { login.get().isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(newsletter).resultCode)
        // This is the next unread started intent, which here must be the completion screen started
        // by the login activity.
        val done = shadowOf(login.get()).nextStartedActivity
        assertEquals(CreateUserCompleteActivity::class.java.name, done?.component?.className)
        val complete = Robolectric.buildActivity(CreateUserCompleteActivity::class.java, done).setup().get()
        assertTrue(Screens.texts(complete.window.decorView).containsAll(listOf("Ditt konto är skapat", "Koppla medlemskap", "Hoppa över")))
        // hasCurrentUser is read from the login manager that the login activity's component
        // provides.
        assertTrue(ActivityComponentProvider[login.get()].getLoginManager().hasCurrentUser)
    }

    @Test
    fun anInvalidEmailIsRefusedBeforeAnythingIsSent() {
        val (login, form) = openCreateAccount()
        // The address has no @ sign and the password matches the valid one above, so only the
        // email can cause the refusal.
        form.findViewById<EditText>(R.id.email).setText("ny.kund.example.se")
        form.findViewById<EditText>(R.id.password).setText("Hemligt789!")
        form.findViewById<View>(R.id.create_user_btn).performClick()
        // settle lets any posted work run before the test checks that nothing was started.
        MainRun.settle()

        assertNotNull(form.findViewById<TextInputLayout>(R.id.email_layout).error)
        // No activity was started, not even the newsletter question, so the form stopped before
        // any request was made.
        assertNull(shadowOf(login.get()).nextStartedActivity)
        assertFalse(ActivityComponentProvider[login.get()].getLoginManager().hasCurrentUser)
    }
}
