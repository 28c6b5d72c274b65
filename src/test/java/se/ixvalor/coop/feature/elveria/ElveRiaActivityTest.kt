/*
 * Tests the membership-connect form in ElveRiaActivity, reached in two ways. One is the
 * connect-card button in the offers list after a non-member signs in; the other is the
 * account-created screen for a new account. Both ways end in showForm, which builds the activity
 * from the intent the previous screen started and waits until the form is visible. connect fills
 * in the identity number, the member id and a fixed zipcode, then taps connect. Outcomes are read
 * from whether the activity finishes, from the field errors and from the auth repository's
 * profile.
 */
package se.ixvalor.coop.feature.elveria

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.ixradex.ActivityComponentProvider
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.createusercomplete.CreateUserCompleteActivity
import se.ixvalor.coop.feature.main.MainRun
import testsupport.BackendRule
import testsupport.Screens
import testsupport.OffersScreens

/**
 * Connecting a member id (ElveRiaActivity) against the stand-in's account upgrade, opened where the app opens it:
 * the connect-card button of "Mina erbjudanden" on the stores tab, and the account-created screen.
 */
@RunWith(RobolectricTestRunner::class)
class ElveRiaActivityTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    /** Cecilia (no membership) signs in, opens my offers from the stores tab and taps "connect card". */
    private fun openConnectCard(): ElveRiaActivity {
        Screens.signIn("cecilia.carlsson@example.se", "Losen789!")
        val main = MainRun.launch()
        val host = OffersScreens.openMyOffers(main)
        val list = { OffersScreens.list(host) }

        var connect: View? = null
        // The button shows only once the offers list has loaded. Each poll searches the laid-out
        // views again and keeps the match for the click below.
        BackendRule.idleUntil {
            connect = Screens.laidOut(list()).firstOrNull { it.id == R.id.connect_card_button }
            connect != null
        }
        connect!!.performClick()
        return showForm(shadowOf(main).nextStartedActivity)
    }

    private fun showForm(started: Intent): ElveRiaActivity {
        // Fails early if the previous screen started anything other than the connect form.
        assertEquals(ElveRiaActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(ElveRiaActivity::class.java, started).setup().get()
        // Waits for input_form to become visible before any field is filled in.
        BackendRule.idleUntil { activity.findViewById<View>(R.id.input_form).visibility == View.VISIBLE }
        return activity
    }

    private fun ElveRiaActivity.connect(identityNumber: String, memberId: String) {
        findViewById<EditText>(R.id.identity_number).setText(identityNumber)
        findViewById<EditText>(R.id.member_id).setText(memberId)
        // The zipcode is the same in every test; only the identity number and the member id vary.
        findViewById<EditText>(R.id.zipcode).setText("11122")
        findViewById<View>(R.id.membership_connect_btn).performClick()
    }

    /** The member id of her profile once the identity server gives one (the upgrade invalidates the profile). */
    private fun connectedMedmeraId(): Int? = ActivityComponentProvider[MainRun.context].getAuthRepository().userProfiles
        .filter { it.value?.medmeraId != null }.timeout(5, TimeUnit.SECONDS).blockingFirst().value!!.medmeraId

    @Test
    fun aNewAccountConnectsItsMembershipFromTheAccountCreatedScreen() {
        // A fresh account (the stand-in's users stay as they are for the other tests), signed in as account creation leaves it.
        val app = ActivityComponentProvider[MainRun.context]
        // createUser and login both block until done, so the account exists and is signed in
        // before the main screen launches.
        app.getAuthRepository().createUser("ny.medlem@example.se", "Hemligt789!", false, true).blockingGet()
        app.getLoginManager().login("ny.medlem@example.se", "Hemligt789!").blockingGet()
        val main = MainRun.launch()
        val done = Robolectric.buildActivity(CreateUserCompleteActivity::class.java, CreateUserCompleteActivity.createIntent(main))
            .setup().get()
        // The button on the account-created screen starts the form; showForm checks and opens the
        // intent it started.
        done.findViewById<View>(R.id.connect_medmera_btn).performClick()
        val activity = showForm(shadowOf(done).nextStartedActivity)

        activity.connect("199505052382", "1234567")
        // The form finishing after the connect tap is taken as success.
        BackendRule.idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // connectedMedmeraId waits up to 5 seconds for the profile to carry a member id, and a
        // timeout throws.
        assertTrue(connectedMedmeraId() != null)
    }

    @Test
    fun anotherMembersPersonalNumberIsRefusedAndTheFormStays() {
        val activity = openConnectCard()
        activity.connect("199001012385", "1234567")
        val failure = activity.getString(R.string.medmera_connect_failure)
        // awaitText polls until the failure string is on screen.
        Screens.awaitText(activity, failure)

        assertTrue(failure in Screens.texts(activity.window.decorView))
        assertFalse(activity.isFinishing)
        // The connect button stays clickable, so the user can correct the number and try again.
        assertTrue(activity.findViewById<View>(R.id.membership_connect_btn).isClickable)
    }

    @Test
    fun aMalformedPersonalNumberAndAShortMemberIdAreFlaggedBeforeAnyRequest() {
        val activity = openConnectCard()
        activity.connect("197803152384", "12345")
        // Only main-thread work is run here; the errors are expected without waiting for any
        // backend reply.
        MainRun.settle()

        // Both field errors are checked after a single tap, so one attempt must flag both inputs.
        assertEquals(activity.getString(R.string.medmera_connect_invalid_identity_number),
            activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.identity_number_layout).error)
        assertEquals(activity.getString(R.string.medmera_connect_invalid_member_id),
            activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.member_id_layout).error)
        assertFalse(activity.isFinishing)
    }
}
