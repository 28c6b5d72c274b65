/*
 * Exposes the signed-in user's account summary as a shared stream and sends account changes to the
 * mobile API. The stream restarts whenever the logged-in user changes or an invalidation fires. It
 * first emits any summary cached for that user and then the fresh network result, which is written
 * back to the cache. elveRiaUser clears the cache and fires an invalidation only after it
 * succeeds, so every subscriber gets a fresh fetch. addRegistrationNumber only publishes on its
 * own registration subject and does not touch the cache.
 */
package app.cart4

import io.reactivex.subjects.PublishSubject
import app.externalstore.UserSummary
import app.externalstore.ValidationResult
import dagger.Lazy
import logging.Logger
import mobileapi.MobileApiService
import optional.Optional
import app.ixradex.startWithMaybe
import app.ixradex.adapt
import usersummary.UserSummaryService
import app.util2.nullIfEmpty
import auth.identity.UserGuid
import app.cache.KeyedCache
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import se.ixvalor.network.mobileapi.AddRegistrationNumberException
import se.ixvalor.network.mobileapi.ElveRiaUserWrapperDto

class AccountRepository(
    private val mobileApiService: MobileApiService,
    private val userSummaryApiService: UserSummaryService,
    userRepository: Lazy<LoginManager>
) {

    /**
     * Holds the last fetched summary per user, so a resubscription or a refetch can show something
     * before the network call returns.
     */
    private val accountCache = KeyedCache<UserGuid, UserSummary>()
    private val cacheInvalidationSubject = PublishSubject.create<Unit>()
    /**
     * Fires when a registration add may have changed server state, including partly successful
     * results.
     */
    private val registrationChangedSubject = PublishSubject.create<Unit>()

    val invalidations: Observable<Unit> = cacheInvalidationSubject
    /**
     * Emits on each distinct user GUID and on every invalidation, since the second input starts
     * with one Unit so combineLatest can emit immediately. switchMap drops an unfinished fetch
     * when a newer user or invalidation arrives. replay(1).refCount() lets all subscribers share
     * one upstream, and each new subscriber gets the latest value.
     */
    val accountState: Observable<Optional<UserSummary>> = Observable.combineLatest(
        userRepository.get().observeLoggedInUserGuid().distinctUntilChanged(),
        Observable.just(Unit).mergeWith(invalidations),
        { userGuidOptional, _ -> userGuidOptional }
    ).switchMap { userGuidOptional ->
        val userGuid = userGuidOptional.value

        // A logged-in user emits the cached summary, if there is one, and then the fetched
        // summary, both as PresentOptional. A logged-out state emits EmptyOptional once.
        if (userGuid != null) {
            fetchUserSummary()
                .doOnSuccess { accountCache.put(userGuid, it) }
                .toObservable()
                .startWithMaybe { accountCache.get(userGuid) }
                .map { Optional.PresentOptional(it) as Optional<UserSummary> }
        } else {
            Observable.just(Optional.EmptyOptional)
        }
    }.replay(1)
        .refCount()

    fun fetchUserSummary(): Single<UserSummary> = userSummaryApiService
        .getUserSummary()
        .adapt()

    fun addRegistrationNumber(registrationNumber: String): Completable =
        mobileApiService
            .addRegistrationNumber(registrationNumber)
            .adapt()
            .flatMap {
                // Valid completes. MaybeSuccessMaybeError still notifies because the server may
                // have applied the change, but it fails with the joined errors. DefinitelyError
                // fails without notifying.
                when (it) {
                    is ValidationResult.Valid -> {
                        registrationChangedSubject.onNext(Unit)
                        Single.just(it)
                    }
                    is ValidationResult.MaybeSuccessMaybeError -> {
                        registrationChangedSubject.onNext(Unit)
                        Single.error(AddRegistrationNumberException(it.errors.asErrorMessage()))
                    }
                    is ValidationResult.DefinitelyError -> {
                        Single.error(AddRegistrationNumberException(it.errors.asErrorMessage()))
                    }
                }
            }
            .ignoreElement()

    /**
     * Maps registrationNumber to socialSecurityNumber and medmeraId to mmkId in the request body.
     */
    fun elveRiaUser(registrationNumber: String, medmeraId: String, zipcode: String): Completable {
        val elveRiaUserDto = ElveRiaUserWrapperDto(
            socialSecurityNumber = registrationNumber,
            mmkId = medmeraId,
            zipCode = zipcode
        )

        // The cache is cleared and the invalidation fired only on completion, so a failed call
        // leaves accountState unchanged.
        return mobileApiService.elveRiaUser(elveRiaUserDto)
            .adapt()
            .ignoreElement()
            .doOnComplete { invalidateAndNotify() }
    }

    // Null or empty error lists fall back to a generic message
    private fun List<String>?.asErrorMessage(): String =
        this?.nullIfEmpty()?.joinToString(", ") ?: "Unknown error"

    private fun clearAccountCache() {
        Logger.instance.info("Invalidating MobileApi account cache")
        accountCache.clear()
    }

    /**
     * Clears the cache before emitting, so the refetch started by accountState does not first
     * replay the old cached summary.
     */
    private fun invalidateAndNotify() {
        clearAccountCache()
        cacheInvalidationSubject.onNext(Unit)
    }

}
