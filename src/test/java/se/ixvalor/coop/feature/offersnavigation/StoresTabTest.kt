package se.ixvalor.coop.feature.offersnavigation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.ActivityComponentProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.coop.feature.offersnavigation.offers.bridero.BrideRoFragment
import testsupport.BackendRule

/** Job 28: the stores tab opens the chosen store's weekly offers. */
@RunWith(RobolectricTestRunner::class)
class StoresTabTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    private fun openStoresTab(): BrideRoFragment {
        val activity = MainRun.launch()
        activity.findViewById<View>(R.id.menu_main_stores).performClick()
        MainRun.settle()
        val root = activity.currentRoot() as OffersNavigationFragment
        val host = root.childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        return host.childFragmentManager.fragments.filterIsInstance<BrideRoFragment>().first()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun BrideRoFragment.shownTexts(): List<String> {
        val list = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 20000)
        return texts(list)
    }

    @Test
    fun aSignedInMemberSeesTheWeeklyOffersOfTheFavouriteStore() {
        ActivityComponentProvider[MainRun.context].getLoginManager()
            .login("anna.andersson@example.se", "Losen123!").blockingGet()

        val screen = openStoresTab()
        BackendRule.idleUntil { "Hushållsost" in screen.shownTexts() }

        val shown = screen.shownTexts()
        assertTrue(shown.toString(), "Kycklingfilé" in shown)
        // Offers of the other stores stay out of the favourite store's list.
        assertFalse(shown.toString(), "Krossade tomater" in shown)
        // The chicken offer's per-household limit reads once, in the app's own wording.
        assertTrue(shown.toString(), shown.any { it.endsWith("Max 2 per hushåll") })
        assertFalse(shown.toString(), shown.any { "Max Max" in it })
    }
}
