/*
 * Tests TimeWindow's derived flags and its Parcelable round trip. Every window is built through
 * one helper that fixes the id, times and price text and varies only the flags and the type.
 */
package app.checkout.model

import android.os.Parcel
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimeWindowTest {

    /**
     * The defaults give an active window that is not fully booked, with no eco flag and no type;
     * each test overrides only the values it checks.
     */
    private fun window(
        active: Boolean? = true,
        fullyBooked: Boolean? = false,
        ecoFriendly: Boolean? = null,
        type: TimeWindowType? = null,
    ) = TimeWindow(
        id = "tw-1",
        active = active,
        cost = null,
        fullyBooked = fullyBooked,
        costFormattedValue = "49 kr",
        ecoFriendly = ecoFriendly,
        startTime = Instant.parse("2026-12-14T16:00:00Z"),
        endTime = Instant.parse("2026-12-14T18:00:00Z"),
        stopTime = null,
        timeSlotTime = "17:00-19:00",
        expirationTime = null,
        replacementWindow = null,
        timeWindowType = type,
    )

    @Test
    fun onlyAnExpressTypeIsExpressAndOnlyTrueIsEcoFriendly() {
        assertTrue(window(type = TimeWindowType.EXPRESS).isExpress)
        assertFalse(window(type = null).isExpress)
        // A null eco flag reads as false, so only an explicit true makes a window eco-friendly.
        assertFalse(window(ecoFriendly = null).isEcoFriendly)
        assertTrue(window(ecoFriendly = true).isEcoFriendly)
    }

    @Test
    fun parcelKeepsFalseApartFromNull() {
        // The flags mix false and null on purpose: a parcel format that wrote them as plain
        // booleans would turn null into false and fail the checks below.
        val original = window(active = false, fullyBooked = null, ecoFriendly = false, type = TimeWindowType.EXPRESS)
        val parcel = Parcel.obtain()
        original.writeToParcel(parcel, 0)
        // Writing leaves the parcel's position at the end, so it has to be rewound before
        // createFromParcel reads.
        parcel.setDataPosition(0)
        val read = TimeWindow.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(original, read)
        assertEquals(false, read.active)
        assertEquals(null, read.fullyBooked)
    }
}
