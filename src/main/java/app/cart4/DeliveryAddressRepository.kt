/*
 * Loads the logged-in user's delivery addresses from the OCC user service and writes create and
 * update calls back to it. A per-user cache supplies the starting value of each load. Two
 * PublishSubjects, one fired after every successful write and one by requestRefresh, feed
 * reloadOnEmission so the address stream is fetched again. Every call reads the current user when
 * subscribed, not when built.
 */
package app.cart4

import app.cache.ErrorReporter
import app.cache.KeyedCache
import app.cache.Result2
import app.checkout.model.Address2
import app.checkout.model.Country as DeliveryAddress
import app.checkout.model.Address as DeliveryAddressId
import app.core.Address
import app.core.toOccAddressDto
import app.retry.toSingle
import app.ixradex.ApiCallAdapter
import app.ixradex.materializeWithStart
import app.ixradex.reloadOnEmission
import auth.identity.UserGuid
import io.reactivex.subjects.PublishSubject
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import logging.Logger
import optional.Optional
import optional.toOptional
import se.ixvalor.coop.repositories.UserNotLoggedInException
import se.ixvalor.network.occ.user.OccUserRepository

/**
 * Utility class used to fetch (and save) the current users delivery addresses
 */
class DeliveryAddressRepository(
    private val occUserApiService: OccUserRepository,
    private val userRepository: Lazy<LoginManager>,
    private val identityServerRepository: AccountRepository2,
) {

    /**
     * Filled only after a successful fetch and handed to materializeWithStart as the
     * startWithBlock value of later loads for the same user.
     */
    private val addressCache = KeyedCache<UserGuid, List<DeliveryAddress>>()

    /** used to force an address reload after being changed */
    private val primaryAddressSubject = PublishSubject.create<Unit>()

    /** Used to make it possible to force a reload of the addresses */
    private val refreshSubject = PublishSubject.create<Unit>()

    /**
     * Deferred so the current user is read at subscription time; with no user it yields an empty
     * list without a network call.
     */
    private fun fetchDeliveryAddresses(): Single<List<DeliveryAddress>> = Single.defer {

        // get the current user-guid
        val userGuid = userRepository.get().currentUser

        if (userGuid != null) {
            // One retry allows at most two requests, and only a successful result reaches the
            // cache.
            ApiCallAdapter.adapt(occUserApiService.loadAddresses(userGuid)).retry(1)
                .doOnSuccess { addressCache.put(userGuid, it) }
        } else Single.just(emptyList())
    }

    /**
     * For each distinct login state, switchMap drops the fetch for the previous user, and no user
     * gives a successful empty list. replay(1).refCount() shares one upstream among subscribers
     * and hands the latest result to late subscribers. The last distinctUntilChanged drops results
     * equal to the previous one.
     */
    val deliveryAddresses: Observable<Result2<List<DeliveryAddress>>> =
        userRepository.get().observeLoggedInUserGuid()
            // only emit on change
            .distinctUntilChanged()
            .switchMap { loggedInUser ->

                loggedInUser.orNull()?.let { userGuid ->

                    fetchDeliveryAddresses().toObservable()
                        .materializeWithStart(
                            startWithBlock = { addressCache[userGuid] },
                            errorBlock = {
                                Logger.error(it, "Error observing delivery addresses")
                                ErrorReporter.report(it)
                            },
                        )

                } ?: Observable.just(Result2.Success(emptyList()))

            }
            .reloadOnEmission(Observable.merge(refreshSubject, primaryAddressSubject))
            .replay(1).refCount()
            .distinctUntilChanged()

    fun updatePrimaryDeliveryAddress(
        addressId: DeliveryAddressId,
        address: Address2,
    ): Completable = Single.defer<Optional<UserGuid>> {
        // get user to be able to send to backend
        val userGuid = userRepository.get().currentUser
        userGuid.toOptional().toSingle()
    }.flatMapCompletable { userGuidOptional ->

        val userGuid = userGuidOptional.orNull()

        // With no user the Completable fails with UserNotLoggedInException and no request is sent.
        if (userGuid != null) {

            // The address is always sent with defaultAddress = true, and the response body is
            // discarded.
            ApiCallAdapter.adapt(
                occUserApiService.updateAddress2(
                    userGuid = userGuid,
                    addressId = addressId,
                    address = toOccAddressDto(
                        address = Address.Builder.toAddress(address),
                        defaultAddress = true,
                    )
                )
            ).ignoreElement().doOnComplete {
                // Fires only on success, so a failed update never reloads deliveryAddresses.
                primaryAddressSubject.onNext(Unit)
            }
        } else Completable.error(UserNotLoggedInException())
    }

    fun createDeliveryAddress(
        address: Address,
        saveAsDefault: Boolean,
    ): Single<DeliveryAddress> = Single.defer {

        // get user to be able to send to backend
        val userGuid = userRepository.get().currentUser

        userGuid.toOptional().toSingle()

    }.flatMap { userGuidOptional ->

        val userGuid = userGuidOptional.orNull()

        if (userGuid != null) {

            // Takes only the first profile emission. With no profile, the email is set to null,
            // replacing whatever toOccAddressDto put there.
            identityServerRepository.userProfiles.firstOrError()
                .flatMap { userProfile ->

                    ApiCallAdapter.adapt(
                        occUserApiService.saveAddress(
                            userGuid = userGuid,
                            address = toOccAddressDto(address, saveAsDefault).copy(email = userProfile.orNull()?.email)
                        )
                    ).doOnSuccess {
                        primaryAddressSubject.onNext(Unit)
                    }
                }
        } else Single.error(UserNotLoggedInException())
    }

    fun saveDeliveryAddress(
        address: Address,
        defaultAddress: Boolean,
    ): Single<DeliveryAddressId> = Single.defer {

        val occAddress = address.occAddress

        // An address without an occAddress id fails here, before the user is looked up.
        if (occAddress == null) {

            val error = IllegalStateException("Supplied address does not have valid occ address id")

            Single.error(error)

        } else {

            // get user to be able to send to backend
            val userGuid = userRepository.get().currentUser

            // On success, emits the same occAddress id it was given, after the reload is
            // signalled.
            if (userGuid != null) ApiCallAdapter.adapt(
                occUserApiService.updateAddress2(
                    userGuid = userGuid,
                    addressId = occAddress,
                    address = toOccAddressDto(address, defaultAddress)
                )
            ).ignoreElement().doOnComplete {
                primaryAddressSubject.onNext(Unit)
            }.andThen(Single.just(occAddress))

            else Single.error(UserNotLoggedInException())
        }
    }

    /**
     * Request a reload of the backing address list
     */
    fun requestRefresh() {
        // PublishSubject keeps nothing, so a refresh requested while nobody observes
        // deliveryAddresses is lost.
        refreshSubject.onNext(Unit)
    }

    /** clears any cached address */
    fun clearAddressCache() {
        // Triggers no reload; it only empties the starting value of later loads.
        addressCache.clear()
    }
}
