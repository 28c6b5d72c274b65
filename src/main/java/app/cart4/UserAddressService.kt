/*
 * Wraps the delivery address repository and an account repository for address and profile data.
 * Address streams are unwrapped from their Result wrapper before mapping, while writes delegate
 * straight to the address repository and return its Completable or Single. Profile email is read
 * from the account profile stream, and updating it always fails.
 */
package app.cart4

import app.cache.unwrapResult
import app.checkout.model.Address
import app.checkout.model.Address2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import optional.Optional
import app.common.nullIfEmpty
import se.ixvalor.coop.repositories.ApiModeException

class UserAddressService(
    private val occUserRepository: DeliveryAddressRepository,
    private val identityServerRepository: AccountRepository2
) {
    fun emptyCompletable(): Completable {
        return Completable.complete()
    }

    fun observeIdentityServerName(): Observable<Optional<String>> {
        return identityServerRepository.userProfiles
            .map {
                // A profile whose value is null gives Optional(null) rather than an error.
                Optional(it.value?.email.nullIfEmpty())
            }
    }

    fun clearUserData() {
        occUserRepository.clearAddressCache()
    }

    /** Observe saved delivery addresses */
    fun observeAddresses(): Observable<List<Address2>> {
        return occUserRepository.deliveryAddresses
            .unwrapResult()
            .map {
                it.map { a -> a }
            }
    }

    fun observeDefaultAddress(): Observable<Optional<Address>> {
        return occUserRepository.deliveryAddresses
            .unwrapResult()
            .map {
                // Only isDefault == true counts, so a null flag is treated as not default; with
                // several defaults, the first in list order wins.
                val addressId = it.find { a -> a.isDefault == true }?.addressId
                if (addressId != null) Optional(addressId) else Optional(null)
            }
    }

    fun updateAddress(addressId: Address, address: Address2): Completable {
        return occUserRepository.updatePrimaryDeliveryAddress(addressId, address)
    }

    fun saveAddress(
        address: app.core.Address,
        defaultAddress: Boolean
    ): Single<Address> {

        return occUserRepository
            .saveDeliveryAddress(address, defaultAddress)
    }

    fun createAddressId(
        address: app.core.Address,
        defaultAddress: Boolean = false
    ): Single<Address> {
        return occUserRepository.createDeliveryAddress(address, defaultAddress)
            .map { it.addressId }
    }

    /** Cannot be done on hybris.  */
    fun updateProfileEmail(): Completable {
        // Fails on subscribe with ApiModeException without calling any repository.
        return Completable.error(ApiModeException("Hybris does not support updating profile email"))
    }


}
