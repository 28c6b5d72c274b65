package se.ixvalor.coop.feature.offersnavigation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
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
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersFragment
import testsupport.BackendRule

/** Job 62: the stores tab's "Mina erbjudanden" opens the member's personal offers; a signed-out visitor is asked to log in. */
@RunWith(RobolectricTestRunner::class)
class MyOffersTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun Fragment.shownViews(): List<View> {
        val list = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 20000)
        return views(list)
    }

    private fun List<View>.texts() = filterIsInstance<TextView>().map { it.text.toString() }

    /** Opens the stores tab and taps its "Mina erbjudanden" widget. */
    private fun openMyOffers(activity: MainActivity): MyOffersFragment {
        activity.findViewById<View>(R.id.menu_main_stores).performClick()
        MainRun.settle()
        val host = (activity.currentRoot() as OffersNavigationFragment)
            .childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val stores = host.childFragmentManager.primaryNavigationFragment!!

        var widget: View? = null
        BackendRule.idleUntil {
            widget = stores.shownViews().firstOrNull { it is TextView && it.text.toString() == "Mina erbjudanden" }
            widget != null
        }
        // The widget's row is the child of the widget list.
        var row = widget!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        MainRun.settle()
        return host.childFragmentManager.primaryNavigationFragment as MyOffersFragment
    }

    @Test
    fun aMemberOpensHerPersonalOffersFromTheStoresTab() {
        ActivityComponentProvider[MainRun.context].getLoginManager()
            .login("anna.andersson@example.se", "Losen123!").blockingGet()
        val screen = openMyOffers(MainRun.launch())

        BackendRule.idleUntil { "Bryggkaffe" in screen.shownViews().texts() }
        val shown = screen.shownViews().texts()
        assertTrue(shown.toString(), "Bryggkaffe" in shown)
    }

    @Test
    fun aSignedOutVisitorIsAskedToLogInInsteadOfOffers() {
        val activity = MainRun.launch()
        val screen = openMyOffers(activity)

        var logIn: View? = null
        BackendRule.idleUntil {
            logIn = screen.shownViews().firstOrNull { it.id == R.id.log_in_button }
            logIn != null
        }
        logIn!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
