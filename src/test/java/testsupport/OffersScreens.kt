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

    /**
     * The first view of the tab's current screen that [find] picks out among those the phone's screen shows, or null
     * while none shows: the screen lies as the window laid it out (its list below the header bar), and each call that
     * finds none scrolls the list on by half its height, as a person does, or back to its top from its end (rows may
     * still be coming). Call it until it finds the view, e.g. from [BackendRule.idleUntil].
     */
    fun inView(host: NavHostFragment, find: (View) -> Boolean): View? {
        Screens.shown(host.requireView()).firstOrNull(find)?.let { return it }
        val list = list(host)
        if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0)
        return null
    }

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
