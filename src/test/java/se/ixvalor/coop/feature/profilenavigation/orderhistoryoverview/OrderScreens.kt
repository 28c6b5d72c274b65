package se.ixvalor.coop.feature.profilenavigation.orderhistoryoverview

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.home.Destination
import app.ixradex.navigate
import org.junit.Assert.assertEquals
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.home.profile.ProfileFragment
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.coop.feature.profilenavigation.orderhistorydetail.OrderHistoryDetailFragment
import testsupport.BackendRule
import testsupport.Screens

/**
 * The profile tab's order screens as the order tests reach them from the app's start, against stubs/backend with anna
 * signed in: profile tab -> ProfileFragment's "Mina beställningar" (onMyOrdersClicked -> order_history_nav_graph).
 */
internal class OrderScreens {

    lateinit var activity: MainActivity

    /** Signs anna in, launches the app and opens the profile tab's first screen. */
    fun openProfile(): ProfileFragment {
        Screens.signIn("anna.andersson@example.se", "Losen123!")
        activity = Screens.launchAt(R.id.menu_main_profile)
        BackendRule.idleUntil { screen() is ProfileFragment }
        return screen() as ProfileFragment
    }

    fun openOrderHistory() {
        openProfile()
        // The step the profile menu's "Mina beställningar" takes (ProfileFragment's onMyOrdersClicked). The menu itself
        // shows once the member's engagements load; the stand-in refuses that call for now (no bearer on its client).
        (screen() as ProfileFragment).navigate(Destination.OrderHistoryNavGraphDestination)
        MainRun.settle()
    }

    /** The profile tab's current screen (its NavHostFragment's primary fragment). */
    fun screen(): Fragment? {
        val host = activity.currentRoot()!!.childFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment
    }

    /** The order history row whose status reads [status]. */
    fun row(status: String): View? {
        val list = screen()?.view?.findViewById<RecyclerView>(R.id.recycler_view) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.toString() == status }
    }

    /** The order history row of order [code]. */
    private fun orderRow(code: String): View? {
        val list = screen()?.view?.findViewById<RecyclerView>(R.id.recycler_view) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
            (list.getChildViewHolder(it) as? OrderHistoryOverviewAdapter.OrderViewHolder)?.lastItem?.order?.identifier?.orderCode == code
        }
    }

    /** Taps the row of order [code], which reads [status], and waits for the order's detail. */
    fun openDetail(status: String, code: String): View {
        BackendRule.idleUntil { orderRow(code) != null }
        assertEquals(status, orderRow(code)!!.text(R.id.title))
        orderRow(code)!!.performClick()
        MainRun.settle()
        BackendRule.idleUntil { (screen() as? OrderHistoryDetailFragment)?.view?.text(R.id.title)?.isNotEmpty() == true }
        val detail = screen()!!.requireView()
        assertEquals(code, detail.text(R.id.order_number))
        return detail
    }
}

internal fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()
