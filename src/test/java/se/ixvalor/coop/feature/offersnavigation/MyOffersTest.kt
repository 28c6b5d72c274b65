package se.ixvalor.coop.feature.offersnavigation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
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

        var logIn: View? = null
        BackendRule.idleUntil {
            logIn = Screens.laidOut(screen.list()).firstOrNull { it.id == R.id.log_in_button }
            logIn != null
        }
        logIn!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
