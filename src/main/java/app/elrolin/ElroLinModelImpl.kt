/*
 * Implements the model by handing each call to its collaborators. Preference reads and writes go
 * to AppPreferences, the API override to EnvironmentProvider, the bonus flag to
 * FeatureFlagRepository, and cart clearing to OccCartRepository. Login, zipcode and pickup-store
 * streams come from the login and location managers. Every returned Observable subscribes on the
 * IO scheduler and delivers on the Android main thread, so callbacks may touch views. The two
 * bonus-flag methods bridge coroutines with runBlocking, which blocks the calling thread.
 */
package app.elrolin

import api.environment.ApiFlavor
import app.cart4.FeatureFlagRepository
import app.cart4.LocationManager2
import app.cart4.LoginManager
import app.cart4.OccCartRepository
import app.di.context.AppPreferences
import app.di.network.EnvironmentProvider
import optional.Optional
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import occ.model.PickupStoreIdentifier
import se.meldenia.scanandpay.module.BuildFlavor

class ElroLinModelImpl(
    private val userRepository: LoginManager,
    private val sessionRepository: LocationManager2,
    private val environmentProvider: EnvironmentProvider,
    private val coopPreferences: AppPreferences,
    private val occCartRepository: OccCartRepository,
    private val featureFlagRepository: FeatureFlagRepository,
) : ElroLinModel {

    override fun setEnvironment(env: BuildFlavor) {
        coopPreferences.setSnpEnvironment(env)
    }

    override fun observeSessionState(): Observable<Optional<PickupStoreIdentifier>> =
        sessionRepository.getPickupStore()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Blocks the calling thread until the suspend write in the feature-flag repository returns.
     */
    override fun setBonusModelFeatureEnabled(enabled: Boolean) {
        runBlocking { featureFlagRepository.setBonusModelEnabled(enabled) }
    }

    override fun getBuildFlavor(): BuildFlavor {
        return coopPreferences.getSnpEnvironment()
    }

    /**
     * Passes the flavor, null included, straight to setOverride.
     */
    override fun setPickupStore(apiFlavor: ApiFlavor?) {
        environmentProvider.setOverride(apiFlavor)
    }

    /**
     * Resets only the my-offers-info dismissed flag; other methods write the onboarding version
     * and seen-onboarding flags.
     */
    override fun resetOnboarding() {
        coopPreferences.setMyOffersInfoDismissed(false)
    }

    override fun deleteCart(): Observable<Unit> {
        // toSingleDefault turns the clear operation's completion into one Unit item, so
        // subscribers get onNext once and then onComplete; a failure arrives as onError.
        return occCartRepository.clearCurrentCart2().toSingleDefault(Unit)
            .flatMapObservable { Observable.just(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeHasDismissedMyOffersInfo(): Observable<Boolean> =
        coopPreferences.observeMyOffersInfoDismissed()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun setRequestedIntValue(value: Int) {
        coopPreferences.setFeatureOnboardingVersionCode(value)
    }

    override fun observeZipcode(): Observable<Optional<String>> =
        sessionRepository.zipcode
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun resetBonusPreference() {
        coopPreferences.setHasSeenOnboarding(false)
    }

    override fun setCachedIntValue(value: Int) {
        coopPreferences.setCampaignDialogVersion(value)
    }

    override fun getBonusModelFeatureEnabled(): Boolean {
        // Blocks until the flag flow emits its first value and returns only that snapshot, so this
        // call does not see later flag changes.
        return runBlocking { featureFlagRepository.enabledFlag.first() }
    }

    override fun observeLoggedInEmail(): Observable<Optional<String>> =
        userRepository.observeIsLoggedIn()
            .map { isLoggedIn ->
                if (isLoggedIn) {
                    Optional.ofNullable(coopPreferences.lastEmail)
                } else {
                    Optional.empty()
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun observePickupStore(): Observable<Optional<ApiFlavor>> {
        return environmentProvider.getOverrideStream()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeIsOnboarded(): Observable<Boolean> =
        coopPreferences.observeOnboardingVersion()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

}
