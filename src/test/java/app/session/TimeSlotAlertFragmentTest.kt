/*
 * Exercises TimeSlotAlertFragment in two ways. End to end, a real checkout reserves a delivery
 * window, the backend's windows are closed, and the main activity shows the alert by itself.
 * Directly, the fragment is shown for a given alert type in a bare activity. CheckoutRun is
 * created per test instance and closed after each test together with every MainRun screen. The
 * texts are read from the dialog's views and compared with the app's string resources.
 */
package app.session

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.cart4.TimeSlotAlert
import app.cart4.TimeSlotAlertType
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
import se.ixvalor.coop.feature.deliverytimesoverview.DeliveryTimesOverviewActivity
import se.ixvalor.coop.feature.main.MainRun
import testsupport.BackendRule
import testsupport.CheckoutRun

/**
 * The reserved-slot alert: the dialog the main screen shows for a time slot alert of the cart,
 * injected from the app's real component.
 */
@RunWith(RobolectricTestRunner::class)
class TimeSlotAlertFragmentTest {

    /**
     * One checkout helper per test instance, closed in tearDown.
     */
    private val checkout = CheckoutRun()

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() {
        checkout.close()
        MainRun.closeAll()
    }

    /**
     * Hosts the dialog in a plain AppCompatActivity. It runs pending fragment transactions and
     * idles the main looper, so the dialog exists when this returns.
     */
    private fun showAlert(type: TimeSlotAlertType?): Pair<AppCompatActivity, TimeSlotAlertFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The cart id is fixed; only the alert type varies, and null gives an alert with no type.
        val fragment = TimeSlotAlertFragment.newInstance(TimeSlotAlert("cart-1", type))
        fragment.show(activity.supportFragmentManager, "time_slot_alert")
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    /**
     * requireDialog throws if the fragment has no dialog yet, so the fragment must be shown first.
     */
    private fun TimeSlotAlertFragment.text(id: Int) = requireDialog().findViewById<TextView>(id).text.toString()

    @Test
    fun aReservedTimeThatRanOutIsAlertedOnTheMainScreenAndConfirmOpensTheDeliveryTimes() {
        checkout.fillCart("bertil.berg@example.se", "Hemligt456!", "7310865004703" to 1)
        // Reserves the first free delivery window for the given address and postal code.
        checkout.deliverInFirstFreeWindow("addr-1002-1", "41101")
        // Closing the windows after the reservation leaves the reserved time unavailable at the
        // next check.
        MainRun.backend.closeTimeWindows()
        val main = MainRun.launch()
        // A lookup rather than a value: re-reading by tag each time sees the fragment appear and
        // later disappear.
        val alert = { main.supportFragmentManager.findFragmentByTag("time_slot_alert") as TimeSlotAlertFragment? }
        // The app checks the reserved time's order stop once a minute: the alert shows at the first check after it.
        BackendRule.idleUntil(timeoutMs = 75_000) { alert()?.dialog != null }
        // An expired slot shows the expired title and subtitle.
        assertEquals(main.getString(R.string.time_window_alert_expired_title), alert()!!.text(R.id.tv_title))
        assertEquals(main.getString(R.string.time_window_alert_expired_subtitle), alert()!!.text(R.id.tv_subtitle))

        // Confirming must start the delivery times screen and dismiss the alert.
        alert()!!.requireDialog().findViewById<android.view.View>(R.id.select_reserve_time).performClick()
        MainRun.settle()

        // Drains every activity started from the main screen and passes if any of them is
        // DeliveryTimesOverviewActivity.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == DeliveryTimesOverviewActivity::class.java.name })
        // After confirming, the alert is no longer found by its tag.
        assertEquals(null, alert())
    }

    @Test
    fun slotNoLongerAvailableAndUnknownAlertsShowTheirTexts() {
        val (activity, unavailable) = showAlert(TimeSlotAlertType.NOT_AVAILABLE)
        assertEquals(activity.getString(R.string.time_window_alert_not_available_title), unavailable.text(R.id.tv_title))

        // A null type falls back to the about-to-expire title.
        val (_, unknown) = showAlert(null)
        assertEquals(activity.getString(R.string.time_window_alert_about_to_expire_title), unknown.text(R.id.tv_title))
    }

    @Test
    fun cancelClosesWithoutConfirming() {
        val (_, fragment) = showAlert(TimeSlotAlertType.EXPIRED)
        var confirmed = false
        // The listener only records whether confirm fires.
        fragment.setConfirmListener(object : TimeSlotAlertFragment.ConfirmListener {
            override fun onConfirm() { confirmed = true }
        })
        fragment.requireDialog().findViewById<android.view.View>(R.id.cancel).performClick()
        // Idling lets the dismissal run before the check that the fragment is no longer added.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(confirmed)
        assertFalse(fragment.isAdded)
    }
}
