/*
 * On start, subscribes to the model's login, pickup-store and app-data streams and pushes each
 * value to the screen. It then reads the build flavor and the bonus flag once. The remaining
 * methods forward user actions to the model.
 */
package app.elrolin

import api.environment.ApiFlavor
import app.cache.ErrorReporter
import logging.Logger
import mvp.BasePresenter
import io.reactivex.Observable
import se.meldenia.scanandpay.module.BuildFlavor

class ElroLinPresenter(model: ElroLinModel) :
    BasePresenter<ElroLinScreen, ElroLinModel>(model), ElroLinView {

    override fun onStart() {
        super.onStart()
        // Each error handler logs and reports; under Rx rules the stream then ends, so the screen
        // gets no further updates from it.
        model.observeLoggedInEmail()
            .distinctUntilChanged()
            .subscribe({
                view.showZipcode(it.value)
            }, {
                Logger.e(it, "Error observing environment")
                ErrorReporter.report(it)
            }).disposeOnDestroy()

        model.observePickupStore()
            .distinctUntilChanged()
            .subscribe({
                view.showPickupStore(it.value)
            }, {
                Logger.e(it, "Error observing api mode")
                ErrorReporter.report(it)
            }).disposeOnDestroy()

        // combineLatest emits nothing until all four sources have emitted once. Zipcode and
        // session-state values are dropped; they only trigger a fresh AppDataStatus when they
        // change.
        val appDataStatus = Observable.combineLatest(
            model.observeZipcode().distinctUntilChanged(),
            model.observeSessionState().distinctUntilChanged(),
            model.observeIsOnboarded().distinctUntilChanged(),
            model.observeHasDismissedMyOffersInfo().distinctUntilChanged()
        ) { _, _, isOnboarded, hasDismissedMyOffersInfo ->
            AppDataStatus(isOnboarded, hasDismissedMyOffersInfo)
        }

        appDataStatus.subscribe(
            {
                view.showAppDataStatus(it)
            }, {
                Logger.e(it, "Error observing app data")
                ErrorReporter.report(it)
            }
        ).disposeOnDestroy()

        // Read once, synchronously, after subscribing; getBonusModelFeatureEnabled blocks until
        // the flag's first value arrives.
        view.showEnvironment(model.getBuildFlavor())
        view.showBonusModelFeatureEnabled(model.getBonusModelFeatureEnabled())
    }

    override fun setEnvironment(env: BuildFlavor) {
        model.setEnvironment(env)
    }

    /**
     * Returns the model's stream without subscribing, so the caller must subscribe to get the
     * result.
     */
    override fun observeCartDeleted() = model.deleteCart()

    override fun setBonusModelFeatureEnabled(enabled: Boolean) {
        model.setBonusModelFeatureEnabled(enabled)
    }

    override fun resetOnboarding() {
        model.resetOnboarding()
    }

    /**
     * Writes 0 as the feature-onboarding version code.
     */
    override fun resetRequestedIntValue() {
        model.setRequestedIntValue(0)
    }

    override fun resetCachedIntValue() {
        model.setCachedIntValue(0)
    }

    override fun resetBonusPreference() {
        model.resetBonusPreference()
    }

    override fun setPickupStore(apiFlavor: ApiFlavor?) {
        model.setPickupStore(apiFlavor)
    }
}
