/*
 * Adapts OccUserApi calls into ApiResponse results for one UserGuid, unwrapping its value for the
 * path and mapping DTO bodies through toModel. occUserApi is lateinit and must be set before any
 * call.
 */
package se.ixvalor.network.occ.user

import app.checkout.model.Address
import app.checkout.model.Country
import app.response.ApiResponse
import se.ixvalor.network.util.mapListResponses
import auth.identity.UserGuid
import io.reactivex.Single
import se.ixvalor.network.occ.checkout.OccAddressDto
import se.ixvalor.network.util.mapBody
import se.ixvalor.network.util.toApiResponse

class OccUserRepository {

    internal lateinit var occUserApi: OccUserApi

    fun saveAddress(
        userGuid: UserGuid,
        address: OccAddressDto
    ): Single<ApiResponse<Country>> {
        // countryCode is not passed here, so the API's SE default is always sent as
        // region.isocode.
        return occUserApi
            .createAddress(
                userGuid = userGuid.value,
                firstName = address.firstName,
                lastName = address.lastName,
                companyName = address.companyName,
                reference = address.reference,
                line1 = address.line1,
                email = address.email,
                phone = address.phone,
                zipcode = address.postalCode,
                town = address.town,
                defaultAddress = address.defaultAddress
            )
            .mapBody { it.toModel() }
            .toApiResponse()
    }

    fun loadAddresses(userGuid: UserGuid): Single<ApiResponse<List<Country>>> {
        // A null addresses list stays null through mapBody and is left to mapListResponses, while
        // null entries are dropped.
        return occUserApi
            .fetchAddresses(userGuid.value)
            .mapBody { it.addresses?.mapNotNull { it?.toModel() } }
            .mapListResponses()
    }

    fun updateAddress2(
        userGuid: UserGuid,
        addressId: Address,
        address: OccAddressDto
    ): Single<ApiResponse<Unit>> {
        // The path id comes from addressId.id and the full DTO goes in the body; the empty lambda
        // maps the response body to Unit.
        return occUserApi
            .updateAddress(userGuid.value, addressId.id, address)
            .mapBody { }
            .toApiResponse()
    }
}
