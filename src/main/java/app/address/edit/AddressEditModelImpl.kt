/*
 * Implements the address edit model by wrapping two repositories and an analytics tracker in
 * RxJava streams that do their work on the io scheduler and deliver results on the Android main
 * thread. The primary-address check takes the first value of the address list and of the default
 * address, pairs them, and reports whether that default appears in the list. Tracking turns the
 * presenter's edit-or-add flag into one of two profile events.
 */
package app.address.edit

import analytics.events.UserProfileEvent
import app.cart4.AccountRepository2
import app.cart4.UserAddressService
import app.checkout.model.Address
import app.checkout.model.Address2
import app.screen.FirebaseTracker
import optional.Optional
import auth.identity.UserProfile
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class AddressEditModelImpl(private val apiUserRepository: UserAddressService,
                           private val identityServerRepository: AccountRepository2,
                           private val coopFirebaseAnalytics: FirebaseTracker) : AddressEditModel {

    override fun fetchUserProfile(): Single<UserProfile> {
        return identityServerRepository.fetchLoggedInUserProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * The order of subscribeOn and observeOn differs from the other streams, but this has no
     * effect, because subscribeOn acts on the upstream wherever it is placed.
     */
    fun observePrimaryAddressId() = apiUserRepository.observeDefaultAddress()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun observeDeliveryAddresses() =
            apiUserRepository.observeAddresses()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

    private fun createDeliveryAddressPair(deliveryAddresses: List<Address2>, primaryAddressId: Optional<Address>) =
            Pair(deliveryAddresses, primaryAddressId)

    /**
     * firstOrError turns each stream into a Single of its first emission, so a stream that
     * completes without emitting fails the zip with an error.
     */
    override fun isPrimaryAddressInList() =
            Single.zip(observeDeliveryAddresses().firstOrError(), observePrimaryAddressId().firstOrError(),
                    BiFunction(::createDeliveryAddressPair))
                    .flatMap { pair ->
                        val addresses = pair.first
                        val primaryAddressId = pair.second.get()

                        // A null primary counts as not in the list, so a missing default gives
                        // false, and so does an empty list.
                        val isPrimaryAddressInList =
                                primaryAddressId != null && addresses.any { it.addressId == primaryAddressId }

                        Single.just(isPrimaryAddressInList)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * true logs the edit event and false logs the add event.
     */
    override fun trackPrimaryAddressChoice(isPrimaryAddress: Boolean) {
        if (isPrimaryAddress) {
            coopFirebaseAnalytics.logEvent(UserProfileEvent.UserProfileEdit)
        } else {
            coopFirebaseAnalytics.logEvent(UserProfileEvent.UserProfileAdd)
        }
    }
}
