/*
 * Function used by concatMapSingle in observeAddresses. For one zipcode it starts the location
 * lookup and maps the result through ZipcodeAddressMapper into a ZipcodeWithLocation that carries
 * that zipcode.
 */
package delivery

import app.cart4.ZipcodeLocator
import app.cart4.ZipcodeWithLocation
import io.reactivex.SingleSource

internal class ZipcodeAddressSwitch(
    private val zipcodeLocationRepository: ZipcodeLocator
) : (String) -> SingleSource<out ZipcodeWithLocation> {

    override fun invoke(zipcode: String): SingleSource<out ZipcodeWithLocation> {
        return zipcodeLocationRepository.getLocationForZipcode(zipcode)
            .map(ZipcodeAddressMapper(zipcode))
    }

}
