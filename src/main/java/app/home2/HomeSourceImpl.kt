/*
 * Turns account, session, preference, remote-config, store, announcement, offer and cart sources
 * into the flags and streams a home screen reads. Each observable is subscribed on the io
 * scheduler and delivered on the Android main thread. Several members have side effects.
 * observeCartState clears the session selection. canShowOffers and isDemoMode write preferences
 * while answering, so calling them a second time can give a different result.
 * observeExternalOffers chains three steps: the user profile, then the identified offers for a
 * member id, then the first gift offer that has not yet been shown.
 */
package app.home2

import io.reactivex.android.schedulers.AndroidSchedulers
import app.cart4.AccountRepository2
import app.cart4.AnnouncementRepository
import app.cart4.CartInteractor
import app.cart4.LocationManager2
import app.cart4.LoginManager
import app.cart4.OfferRepository
import app.cart4.RemoteConfigRepository2
import app.cart4.StoreConfigRepository
import app.cart4.TimeSlotAlert
import app.config.ScanAndPayConfig
import app.core.AppVersionInfo
import app.di.context.AppPreferences
import app.product.ServiceStatusData
import app.ixradex.scanNonNull
import auth.identity.UserProfile
import io.reactivex.Observable
import io.reactivex.Completable
import logging.Logger
import optional.Optional
import optional.toOptional
import app.cache.Result2 as Result
import se.meldenia.scanandpay.module.BuildFlavor
import se.ixvalor.data.offers.PeldaLix
import se.ixvalor.network.config.CampaignDialog

class HomeSourceImpl(
    private val sessionRepository: LocationManager2,
    private val userRepository: LoginManager,
    private val identityServerRepository: AccountRepository2,
    private val coopPreferences: AppPreferences,
    private val remoteConfigRepository: RemoteConfigRepository2,
    private val storeConfigurationsRepository: StoreConfigRepository,
    private val serviceStatusRepository: AnnouncementRepository,
    private val offerRepository: OfferRepository,
    private val cartRepository: CartInteractor,
    private val appVersionInfo: AppVersionInfo
) : ScanAndPayView {

    /**
     * Reads snpVersionInfo from remote config on every access, with no caching here.
     */
    override val currentStore: ScanAndPayConfig
        get() = remoteConfigRepository.snpVersionInfo

    /**
     * Emits when a previously logged-in user logs out or is replaced, and clears the session selection
     */
    override fun observeCartState(): Observable<Unit> {
        // The accumulator gets the previous and current user-id optionals and yields true only
        // when a previous id existed and differs from the current one. For example, "a" followed
        // by null gives true, null followed by "a" gives false, and "a" followed by "a" gives
        // false.
        return userRepository.observeLoggedInUserGuid()
            .scanNonNull { lastUserIdOptional, currentUserIdOptional ->
                val lastUserId = lastUserIdOptional.orNull()
                val currentUserId = currentUserIdOptional.orNull()
                lastUserId != null && lastUserId != currentUserId
            }
            .filter { it }
            .map { Unit }
            .doOnNext { sessionRepository.clearSelection() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    override fun hasLoyaltyCard(): Boolean {
        // This reads the flag that refresh() sets, so it becomes true once refresh has run.
        return coopPreferences.hasSeenOnboarding
    }

    override fun observeRefreshing(): Observable<Boolean> {
        return storeConfigurationsRepository.observeRetiredStoreConfig()
            .map { it is Optional.PresentOptional }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun refresh() {
        coopPreferences.setHasSeenOnboarding()
    }

    /**
     * Offers are never shown on the first installed version; the offer prompt is reset
     * whenever offers are skipped for that reason or shown.
     */
    override fun canShowOffers(): Boolean {
        // On the first installed version the version code is still recorded and false is returned,
        // so offers are suppressed for that version.
        if (appVersionInfo.firstInstalledVersion) {
            coopPreferences.setFeatureOnboardingVersionCode()
            return false
        }
        // isConnected reads the remote isHomeEnabled flag, so this requires both unseen onboarding
        // and that flag.
        val canShow = !coopPreferences.hasSeenFeatureOnboarding() && isConnected()

        if (canShow) {
            // The version code is written only when the answer is true. A refused call leaves the
            // preference untouched.
            coopPreferences.setFeatureOnboardingVersionCode()
        }

        return canShow
    }

    override fun isDebugBuild(): Boolean {
        return remoteConfigRepository.isHomeEnabled
    }

    override fun getBuildFlavor(): BuildFlavor {
        return coopPreferences.getSnpEnvironment()
    }

    override fun isConnected(): Boolean =
        remoteConfigRepository.isHomeEnabled


    /**
     * This is evaluated once at construction, so isDemoMode and getCampaignDialog keep using the
     * dialog read then, even if remote config changes later.
     */
    private val campaignDialog = remoteConfigRepository.campaignDialog

    override fun isDemoMode(): Boolean {
        var isNewVersion = false

        // With no campaign dialog the method returns false and writes nothing.
        campaignDialog?.let {
            val versionFromRemote = it.version

            isNewVersion = remoteConfigRepository.isCampaignDialogEnabled &&
                    !coopPreferences.hasSeenCampaignDialog(versionFromRemote)

            if (isNewVersion) {
                // The remote version is stored in the same call that returns true.
                coopPreferences.setCampaignDialogVersion(versionFromRemote)
            }
        }

        return isNewVersion
    }

    override fun observeProgress(): Observable<Boolean> {
        return remoteConfigRepository.observeAppVersionIsRetired()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeResult(): Observable<Optional<ServiceStatusData>> =
        serviceStatusRepository.fetchAnnouncements()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


    override fun observeEvents(): Observable<TimeSlotAlert> =
        cartRepository.observeShowTimeSlotAlert()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getCampaignDialog(): CampaignDialog? {
        return this@HomeSourceImpl.campaignDialog
    }

    override fun observeItems(): Observable<Optional<UserProfile>> =
        identityServerRepository.userProfiles
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun observeExternalOffers(): Observable<Optional<PeldaLix>> =
        identityServerRepository.userProfiles
            .switchMap { profileOptional ->
                val medmeraId = profileOptional.orNull()
                    ?.medmeraId
                // Without a member id there is nothing to look up; the switchMap then gets an empty
                // inner source from this branch.
                if (medmeraId != null) {
                    offerRepository.observeIdentifiedOffers()
                        .switchMap {
                            Logger.d(it.toString())
                            if (it is Result.Success) {
                                // Picks the first offer whose display is a gift and whose id is
                                // not marked shown. If none matches, an empty Optional is emitted.
                                val nextGiftOffer = it.data.firstOrNull {
                                    it.content?.appDisplay?.isGift() == true &&
                                            !coopPreferences.isGiftShown(it.id)
                                }
                                Observable.just(nextGiftOffer.toOptional())
                            } else Completable.complete().toObservable()
                        }
                } else {
                    Observable.empty<Optional<PeldaLix>>()
                }
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
