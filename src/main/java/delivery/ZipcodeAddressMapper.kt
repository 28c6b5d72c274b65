/*
 * Function object that pairs its fixed zipcode with a looked-up location, passing the Optional
 * through toNullable.
 */
package delivery

import app.cart4.ZipcodeWithLocation
import optional.Optional

internal class ZipcodeAddressMapper(
    private val zipcode: String
) : (Optional<String>) -> ZipcodeWithLocation {

    override fun invoke(locationOptional: Optional<String>): ZipcodeWithLocation =
        ZipcodeWithLocation(zipcode, locationOptional.toNullable())

}
