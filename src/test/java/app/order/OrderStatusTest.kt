/*
 * Checks OrderStatus.fromString: the three lowercase backend texts map to their statuses, while
 * other casing, an unknown word or null all give UNKNOWN.
 */
package app.order

import org.junit.Assert.assertEquals
import org.junit.Test

class OrderStatusTest {

    @Test
    fun backendStatusTextMapsToOrderStatus() {
        assertEquals(OrderStatus.PICKED, OrderStatus.fromString("picked"))
        assertEquals(OrderStatus.CANCELLED, OrderStatus.fromString("cancelled"))
        assertEquals(OrderStatus.ORDERED, OrderStatus.fromString("ordered"))
    }

    @Test
    fun otherCasingUnknownTextOrNothingIsUnknown() {
        // Matching is case-sensitive, so the uppercase form of a known status is not recognised.
        assertEquals(OrderStatus.UNKNOWN, OrderStatus.fromString("PICKED"))
        assertEquals(OrderStatus.UNKNOWN, OrderStatus.fromString("delivered"))
        assertEquals(OrderStatus.UNKNOWN, OrderStatus.fromString(null))
    }
}
