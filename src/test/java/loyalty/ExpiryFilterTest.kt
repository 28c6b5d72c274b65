/*
 * Checks findExpiringLevel on lists of ExpiringPoints. It returns the first entry that has not
 * expired, lies within the day threshold and has at least the minimum points. An entry 30 hours
 * away falls outside a 1-day threshold and inside a 2-day one.
 */
package loyalty

import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExpiryFilterTest {

    private val now = LocalDateTime.now()

    @Test
    fun firstEntryExpiringWithinTheThresholdWithEnoughPointsIsShown() {
        val expired = ExpiringPoints(500.0, now.minusHours(2))
        val tooFew = ExpiringPoints(50.0, now.plusHours(30))
        val tooLate = ExpiringPoints(800.0, now.plusDays(40))
        val soon = ExpiringPoints(300.0, now.plusHours(30))

        // Only soon passes all three checks. expired lies 2 hours in the past, tooFew has 50
        // points against the minimum of 100, and tooLate is 40 days out against a threshold of 14.
        assertEquals(soon, listOf(expired, tooFew, tooLate, soon).findExpiringLevel(14, 100))
    }

    @Test
    fun theCurrentDayCountsAsTheFirstDayBeforeExpiry() {
        val inThirtyHours = listOf(ExpiringPoints(300.0, now.plusHours(30)))

        assertNull(inThirtyHours.findExpiringLevel(1, 100))
        assertEquals(inThirtyHours[0], inThirtyHours.findExpiringLevel(2, 100))
    }
}
