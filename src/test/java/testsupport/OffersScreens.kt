package testsupport

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.coop.feature.offersnavigation.OffersNavigationFragment

/** The stores (offers) tab as the offer and store tests reach it from the app's start. */
internal object OffersScreens {

    /** Starts the app on the stores tab; returns the tab's navigation host. */
    fun openTab(): NavHostFragment {
        val activity = Screens.launchAt(R.id.menu_main_stores)
        return host(activity)
    }

    fun host(activity: MainActivity): NavHostFragment =
        (activity.currentRoot() as OffersNavigationFragment).childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment

    /** The list of the tab's current screen. */
    fun list(host: NavHostFragment): RecyclerView =
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(R.id.recycler_view)

    /** Clicks the row (the child of a list) of [list] that shows [text]; false while none shows it. */
    fun clickRowWith(list: RecyclerView, text: String): Boolean {
        val label = Screens.laidOut(list).firstOrNull { it is TextView && it.text.toString() == text } ?: return false
        return Screens.row(label).performClick()
    }

    /** Opens the stores tab's "Mina erbjudanden" widget once the tab shows it; returns the tab's navigation host. */
    fun openMyOffers(activity: MainActivity): NavHostFragment {
        activity.findViewById<View>(R.id.menu_main_stores).performClick()
        MainRun.settle()
        val host = host(activity)
        BackendRule.idleUntil { clickRowWith(list(host), "Mina erbjudanden") }
        MainRun.settle()
        return host
    }
}
