/*
 * Unit tests for how SwishStatusResult turns its status text into a SwishStatus, and for keeping
 * that raw text through a Parcel.
 */
package app.checkout.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SwishStatusResultTest {

    @Test
    fun statusTextDecidesThePaymentState() {
        // Matching is exact on upper-case text, and the third constructor argument, null or not,
        // does not change the state.
        assertEquals(SwishStatus.WAITING, SwishStatusResult("1001", "WAITING", null).swishStatus)
        assertEquals(SwishStatus.SUCCESS, SwishStatusResult("1001", "SUCCESS", null).swishStatus)
        assertEquals(SwishStatus.ERROR, SwishStatusResult("1001", "ERROR", "https://swish").swishStatus)
    }

    @Test
    fun lowerCaseOrUnknownStatusIsNoState() {
        // Lower-case or unrecognised text gives null rather than an exception, so callers must
        // handle a null state.
        assertNull(SwishStatusResult("1001", "success", null).swishStatus)
        assertNull(SwishStatusResult("1001", "DECLINED", null).swishStatus)
    }

    @Test
    fun unknownStatusSurvivesTheParcel() {
        // The raw status string survives the round trip, so an unknown value comes back equal and
        // still maps to null. setDataPosition(0) rewinds the parcel before it is read.
        val parcel = Parcel.obtain()
        SwishStatusResult("1001", "DECLINED", null).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = SwishStatusResult.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(SwishStatusResult("1001", "DECLINED", null), read)
        assertNull(read.swishStatus)
    }
}
