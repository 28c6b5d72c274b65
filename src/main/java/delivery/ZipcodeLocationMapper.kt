/*
 * Pairs its fixed zipcode with a location Optional passed through toNullable; observeZipcode maps
 * lookup results with it.
 */
package delivery

import app.cart4.ZipcodeWithLocation
import optional.Optional

internal class ZipcodeLocationMapper(private val zipcode: String) : (Optional<String>) -> ZipcodeWithLocation {
    override fun invoke(location: Optional<String>) = ZipcodeWithLocation(zipcode, location.toNullable())
}
