package app.session

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.cart4.TimeSlotAlert
import app.cart4.TimeSlotAlertType
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.ixvalor.coop.R
import testsupport.BackendRule

/**
 * Job 36, the reserved-slot alert: the dialog the main screen shows for a time slot alert of the cart,
 * injected from the app's real component.
 */
@RunWith(RobolectricTestRunner::class)
class TimeSlotAlertFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendRule.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty("coop.environment.urls")
            BackendRule.stop()
        }
    }

    private fun showAlert(type: TimeSlotAlertType?): Pair<AppCompatActivity, TimeSlotAlertFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = TimeSlotAlertFragment.newInstance(TimeSlotAlert("cart-1", type))
        fragment.show(activity.supportFragmentManager, "time_slot_alert")
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    private fun TimeSlotAlertFragment.text(id: Int) = requireDialog().findViewById<TextView>(id).text.toString()

    @Test
    fun expiredSlotAsksForANewTimeAndConfirmGoesOn() {
        val (activity, fragment) = showAlert(TimeSlotAlertType.EXPIRED)
        assertEquals(activity.getString(R.string.time_window_alert_expired_title), fragment.text(R.id.tv_title))
        assertEquals(activity.getString(R.string.time_window_alert_expired_subtitle), fragment.text(R.id.tv_subtitle))

        var confirmed = false
        fragment.setConfirmListener(object : TimeSlotAlertFragment.ConfirmListener {
            override fun onConfirm() { confirmed = true }
        })
        fragment.requireDialog().findViewById<android.view.View>(R.id.select_reserve_time).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(confirmed)
        assertFalse(fragment.isAdded)
    }

    @Test
    fun slotNoLongerAvailableAndUnknownAlertsShowTheirTexts() {
        val (activity, unavailable) = showAlert(TimeSlotAlertType.NOT_AVAILABLE)
        assertEquals(activity.getString(R.string.time_window_alert_not_available_title), unavailable.text(R.id.tv_title))

        val (_, unknown) = showAlert(null)
        assertEquals(activity.getString(R.string.time_window_alert_about_to_expire_title), unknown.text(R.id.tv_title))
    }

    @Test
    fun cancelClosesWithoutConfirming() {
        val (_, fragment) = showAlert(TimeSlotAlertType.EXPIRED)
        var confirmed = false
        fragment.setConfirmListener(object : TimeSlotAlertFragment.ConfirmListener {
            override fun onConfirm() { confirmed = true }
        })
        fragment.requireDialog().findViewById<android.view.View>(R.id.cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(confirmed)
        assertFalse(fragment.isAdded)
    }
}
