package se.ixvalor.coop.feature.elveria

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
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
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.coop.feature.offersnavigation.OffersNavigationFragment
import testsupport.BackendRule

/**
 * Job 11: connecting a member id (ElveRiaActivity) against the stand-in's account upgrade, opened where the app opens it:
 * the connect-card button of "Mina erbjudanden" on the stores tab, and the account-created screen.
 */
@RunWith(RobolectricTestRunner::class)
class ElveRiaActivityTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun laidOut(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 20000)
        return views(list)
    }

    /** Cecilia (no membership) signs in, opens my offers from the stores tab and taps "connect card". */
    private fun openConnectCard(): ElveRiaActivity {
        ActivityComponentProvider[MainRun.context].getLoginManager().login("cecilia.carlsson@example.se", "Losen789!").blockingGet()
        val main = MainRun.launch()
        main.findViewById<View>(R.id.menu_main_stores).performClick()
        MainRun.settle()
        val host = (main.currentRoot() as OffersNavigationFragment)
            .childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val list = { host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler_view) }
        var widget: View? = null
        BackendRule.idleUntil {
            widget = laidOut(list()).firstOrNull { it is TextView && it.text.toString() == "Mina erbjudanden" }
            widget != null
        }
        var row = widget!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        MainRun.settle()

        var connect: View? = null
        BackendRule.idleUntil {
            connect = laidOut(list()).firstOrNull { it.id == R.id.connect_card_button }
            connect != null
        }
        connect!!.performClick()
        return showForm(shadowOf(main).nextStartedActivity)
    }

    private fun showForm(started: Intent): ElveRiaActivity {
        assertEquals(ElveRiaActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(ElveRiaActivity::class.java, started).setup().get()
        BackendRule.idleUntil { activity.findViewById<View>(R.id.input_form).visibility == View.VISIBLE }
        return activity
    }

    private fun ElveRiaActivity.connect(identityNumber: String, memberId: String) {
        findViewById<EditText>(R.id.identity_number).setText(identityNumber)
        findViewById<EditText>(R.id.member_id).setText(memberId)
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
        app.getAuthRepository().createUser("ny.medlem@example.se", "Hemligt789!", false, true).blockingGet()
        app.getLoginManager().login("ny.medlem@example.se", "Hemligt789!").blockingGet()
        val main = MainRun.launch()
        val done = Robolectric.buildActivity(CreateUserCompleteActivity::class.java, CreateUserCompleteActivity.createIntent(main))
            .setup().get()
        done.findViewById<View>(R.id.connect_medmera_btn).performClick()
        val activity = showForm(shadowOf(done).nextStartedActivity)

        activity.connect("199505052382", "1234567")
        BackendRule.idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertTrue(connectedMedmeraId() != null)
    }

    @Test
    fun anotherMembersPersonalNumberIsRefusedAndTheFormStays() {
        val activity = openConnectCard()
        activity.connect("199001012385", "1234567")
        val failure = activity.getString(R.string.medmera_connect_failure)
        BackendRule.idleUntil { views(activity.window.decorView).any { it is TextView && it.text.toString() == failure } }

        assertTrue(views(activity.window.decorView).any { it is TextView && it.text.toString() == failure })
        assertFalse(activity.isFinishing)
        assertTrue(activity.findViewById<View>(R.id.membership_connect_btn).isClickable)
    }

    @Test
    fun aMalformedPersonalNumberAndAShortMemberIdAreFlaggedBeforeAnyRequest() {
        val activity = openConnectCard()
        activity.connect("197803152384", "12345")
        MainRun.settle()

        assertEquals(activity.getString(R.string.medmera_connect_invalid_identity_number),
            activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.identity_number_layout).error)
        assertEquals(activity.getString(R.string.medmera_connect_invalid_member_id),
            activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.member_id_layout).error)
        assertFalse(activity.isFinishing)
    }
}
