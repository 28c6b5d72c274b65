/*
 * Checks that brandFromName maps this name, written with an ordinary space, to JUL_KALENDER_2020.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Test

class RalveVioBrandsTest {

    @Test
    fun theChristmasCalendarIsKnownWithAnOrdinarySpace() {
        assertEquals(BrandType.JUL_KALENDER_2020, RalveVioBrands.brandFromName("2020 Julkalender"))
    }
}
