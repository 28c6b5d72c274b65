package se.ixvalor.coop.feature.deliverytimesoverview

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.ActivityComponentProvider
import androidx.test.core.app.ApplicationProvider
import app.cart4.CartState
import app.delivery2.DeliveryListItem
import app.delivery2.PickupTimesAdapter
import app.delivery2.PickupTimesFragment
import occ.model.PickupStoreIdentifier
import occ.model.PickupStoreOption
import app.schedule.DeliveryItem
import app.schedule.DeliveryTimesHomeAdapter
import app.schedule.DeliveryTimesHomeFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.ixvalor.coop.CoopApplication
import se.ixvalor.coop.R
import testsupport.BackendRule
import testsupport.Screens
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Choosing a delivery time: the delivery-times overview with home delivery to a zipcode lists the
 * backend stand-in's time windows for that zipcode, one date at a time; a tapped time is reserved on a signed-in user's cart.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryTimesOverviewActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendRule.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // System properties are global to the JVM, so this one is cleared to keep it from
            // carrying into later test classes.
            System.clearProperty("coop.environment.urls")
            BackendRule.stop()
        }
    }

    /** Opens the overview with home delivery to [zipcode] chosen and taps the delivery switch, as the screen's button does. */
    private fun openHomeDeliveryTimes(zipcode: String): DeliveryTimesOverviewActivity {
        val session = CoopApplication.fromContext(ApplicationProvider.getApplicationContext()).getLocationManager()
        // Both the zipcode and the zipcode delivery mode are set before the activity is built, so
        // the screen starts with home delivery to that zipcode.
        session.setZipcode(zipcode)
        session.setDeliveryMode(CartState.ZipcodeState())
        val activity = Robolectric.buildActivity(DeliveryTimesOverviewActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.switch_delivery).performClick()
        return activity
    }

    private fun DeliveryTimesOverviewActivity.rows(): List<DeliveryItem> {
        // Returns an empty list while the home fragment or its view is absent, so polling callers
        // can call this before the screen is ready.
        val home = supportFragmentManager.fragments.filterIsInstance<DeliveryTimesHomeFragment>().firstOrNull() ?: return emptyList()
        val list = home.view?.findViewById<RecyclerView>(R.id.recycler_view) ?: return emptyList()
        // Reads the adapter's items rather than laid-out views, so rows that are not on screen
        // count too.
        return (list.adapter as DeliveryTimesHomeAdapter).state.getItems()
    }

    private fun DeliveryTimesOverviewActivity.waitForTimes(): List<DeliveryItem> {
        // Waits, up to 15 000 ms, until a row of time-slot columns is present; date headers alone
        // do not end the wait.
        BackendRule.idleUntil(15_000) { rows().any { it is DeliveryItem.DeliveryTimeSlotsColumns } }
        return rows()
    }

    @Test
    fun homeDeliveryTimesOfTheZipcodeAreListedAndATappedOneIsReserved() {
        Screens.signIn("cecilia.carlsson@example.se", "Losen789!")
        val activity = openHomeDeliveryTimes("11122")
        val rows = activity.waitForTimes()

        // single() holds because one date is shown at a time, as one header and one column row.
        val header = rows.filterIsInstance<DeliveryItem.DeliveryDateHeader>().single()
        val columns = rows.filterIsInstance<DeliveryItem.DeliveryTimeSlotsColumns>().single()
        assertEquals("11122", columns.postalCode)
        assertTrue(header.hasNext)
        // The first date shown has nothing earlier to step back to, while hasNext expects a
        // following date.
        assertEquals(false, header.hasPrevious)
        assertTrue(columns.deliveryTimeSlots.deliveryTimes.isNotEmpty())
        // Every listed slot must start on the header's date.
        assertTrue(columns.deliveryTimeSlots.deliveryTimes.all { it.startDate == header.date })

        // A tapped time that can still be booked (the stand-in closes one 12 hours before it starts; the rows follow the
        // list's order), reserved in its dialog, becomes the cart's time window and closes the screen.
        val open = columns.deliveryTimeSlots.deliveryTimes.indexOfFirst { it.isBookable }
        // Filters all laid-out views in the window down to the time containers, then picks the one
        // at the bookable slot's index.
        val slot = Screens.laidOut(activity.window.decorView).filter { it.id == R.id.ll_time_price_container }[open]
        slot.performClick()
        // The reserve dialog is found by its fragment tag once the work from the click has run.
        BackendRule.idleUntil { activity.supportFragmentManager.findFragmentByTag("reserve_delivery_time") != null }
        val reserve = activity.supportFragmentManager.findFragmentByTag("reserve_delivery_time") as DialogFragment
        reserve.requireDialog().findViewById<View>(R.id.select_reserve_time).performClick()
        // Each poll moves the main looper on by 100 ms, so delayed work after the reservation can
        // run before isFinishing is read.
        BackendRule.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); activity.isFinishing }
        assertTrue(activity.isFinishing)
        // Waits up to 5 seconds for a cart whose timeWindow is set; a timeout throws and fails the
        // test.
        val cart = ActivityComponentProvider[activity].getCartInteractor().observeCurrentCart().filter { it.timeWindow != null }.timeout(5, TimeUnit.SECONDS).blockingFirst()
        // Checks that the window is one of the day's slot ids rather than one exact id; the
        // message shows the window if the check fails.
        assertTrue("${cart.timeWindow}", cart.timeWindow?.id in columns.deliveryTimeSlots.deliveryTimes.map { it.toSlotRequest().slotId })
    }

    @Test
    fun nextDateShowsTheTimesOfTheFollowingDay() {
        // There is no sign-in here, since this test only browses dates and reserves nothing.
        val activity = openHomeDeliveryTimes("11122")
        val first = activity.waitForTimes().filterIsInstance<DeliveryItem.DeliveryDateHeader>().single()

        // Calls the fragment's onNextClick directly instead of tapping a view.
        activity.supportFragmentManager.fragments.filterIsInstance<DeliveryTimesHomeFragment>().single().onNextClick()
        // Polls until the only header's date is after the first one. singleOrNull keeps a moment
        // with zero or two headers from throwing.
        BackendRule.idleUntil(15_000) {
            activity.rows().filterIsInstance<DeliveryItem.DeliveryDateHeader>().singleOrNull()?.date?.isAfter(first.date) == true
        }

        val next = activity.rows().filterIsInstance<DeliveryItem.DeliveryDateHeader>().single()
        assertTrue(next.date.isAfter(first.date))
        // After one step forward, there is an earlier date to go back to.
        assertTrue(next.hasPrevious)
    }

    /** Pickup at a chosen pickup point: the pickup times screen lists that point's times and offers another store. */
    @Test
    fun pickupTimesOfTheChosenPickupPointAreShown() {
        val session = CoopApplication.fromContext(ApplicationProvider.getApplicationContext()).getLocationManager()
        // blockingAwait waits until the remote pickup store is set, before the delivery mode
        // changes.
        session.setPickupStoreRemote(PickupStoreOption.OccPickupStoreIdentifier(PickupStoreIdentifier("25150"))).blockingAwait()
        session.setDeliveryMode(CartState.StoreState())
        val activity = Robolectric.buildActivity(DeliveryTimesOverviewActivity::class.java).setup().get()
        val pickup = { activity.supportFragmentManager.fragments.filterIsInstance<PickupTimesFragment>().firstOrNull() }
        // The screen's switch opens the pickup times once the cart's pickup choice has reached the screen.
        BackendRule.idleUntil(15_000) {
            // The switch is clicked only while the pickup fragment has no view, so it is not
            // clicked again once the pickup times are shown.
            if (pickup()?.view == null) activity.findViewById<View>(R.id.switch_delivery).performClick()
            pickup()?.view != null
        }
        // The as? cast and orEmpty give an empty list until the fragment, its list and its adapter
        // all exist.
        val rows = { (pickup()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? PickupTimesAdapter)?.state?.getItems().orEmpty() }
        BackendRule.idleUntil(15_000) { rows().any { it is DeliveryListItem.TimeSlotsItem } }

        val times = rows().filterIsInstance<DeliveryListItem.TimeSlotsItem>()
        // Every time-slot row must carry the store name of the chosen pickup point.
        assertEquals(setOf("Stand-in Stormarknad Centrum"), times.map { it.storeName }.toSet())
        assertTrue(times.toString(), times.any { it.pickupTimeSlots.isNotEmpty() })
        // Compares the button's text with the app's own string resource.
        assertEquals(activity.getString(R.string.delivery_times_find_another_pickup_store),
            pickup()?.view?.findViewById<TextView>(R.id.store_button)?.text?.toString())
    }
}
