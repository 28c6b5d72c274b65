package se.ixvalor.coop.feature.profilenavigation.myinfodetails

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun
import testsupport.BackendRule
import testsupport.Screens

/**
 * My info: the e-mail screen shows the signed-in member's address, refuses an empty one,
 * and reports the profile service's refusal of a new one (the app changes e-mail on the web).
 */
@RunWith(RobolectricTestRunner::class)
class MyInfoDetailsFragmentTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    private lateinit var activity: MainActivity

    private fun openEmailScreen(): MyInfoDetailsFragment {
        // Signed in before the main screen starts, so it opens on a signed-in member.
        Screens.signIn("anna.andersson@example.se", "Losen123!")
        activity = MainRun.launch()
        val screen = MyInfoDetailsFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, screen).commitNow()
        MainRun.settle()
        return screen
    }

    @Test
    fun anEmptyAddressIsRefused() {
        val screen = openEmailScreen()
        val edit = screen.requireView().findViewById<EditText>(R.id.email_edit)
        BackendRule.idleUntil { edit.text.toString() == "anna.andersson@example.se" }
        assertEquals("anna.andersson@example.se", edit.text.toString())

        edit.setText("")
        screen.requireView().findViewById<View>(R.id.save_changes_btn).performClick()
        MainRun.settle()

        val layout = screen.requireView().findViewById<TextInputLayout>(R.id.email)
        assertEquals(activity.getString(R.string.profile_information_details_invalid_email), layout.error)
    }

    @Test
    fun aWellFormedAddressIsSentAndTheRefusalIsShown() {
        val screen = openEmailScreen()
        val edit = screen.requireView().findViewById<EditText>(R.id.email_edit)
        BackendRule.idleUntil { edit.text.isNotEmpty() }

        edit.setText("anna.ny@example.se")
        screen.requireView().findViewById<View>(R.id.save_changes_btn).performClick()
        val saveError = activity.getString(R.string.profile_information_details_save_error)
        Screens.awaitText(activity, saveError)

        assertNull(screen.requireView().findViewById<TextInputLayout>(R.id.email).error)
        assertTrue(saveError in Screens.texts(activity.window.decorView))
        // Loading ends with the refusal, so the save button can be pressed again.
        assertTrue(screen.requireView().findViewById<View>(R.id.save_changes_btn).isClickable)
    }
}
