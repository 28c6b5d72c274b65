/*
 * On start, closes the view when the BankID stream emits false, and shows the given initial
 * account followed by each fresh version of it, found by engagement identifier. Both subscriptions
 * are disposed on stop.
 */
package rx

import app.cache.ErrorReporter
import io.reactivex.Observable
import mvp.BasePresenter
import optional.Optional
import se.ixvalor.data.financial.EngagementAccount

class EngagementAccountsPresenterImpl(
        model: EngagementAccountsModel,
        private val initialAccount: EngagementAccount
) : BasePresenter<EngagementAccountsView, EngagementAccountsModel>(model), EngagementAccountsPresenter {

    override fun onStart() {
        super.onStart()

        // Only a false emission closes the view; true is ignored.
        model.observeBankIdActive()
                .subscribe({ isActive ->
                    if (!isActive) { view.close() }
                }, { t ->
                    ErrorReporter.report(t)
                    timber.log.Timber.e(t, "Error observing")
                }).disposeOnStop()

        val initialAccountObservable = Observable.just(initialAccount)
        val engagementAccounts = model.observeEngagementAccounts()
                .filter { it is Optional.PresentOptional }
                .map { it.value!! }
                .map {
                    // Matches by engagement identifier, not equality; if a refreshed list lacks
                    // that account, the later filter drops the emission and the last shown version
                    // stays.
                    val match = it.firstOrNull { it.engagement.identifier == initialAccount.engagement.identifier }
                    if (match == null) Optional.None else Optional.PresentOptional(match)
                }
                .doOnError {
                    // The error is logged here, then replaced by None, so it never reaches the
                    // subscriber's error handler and the stream simply completes.
                    timber.log.Timber.e(it, "Error fetching engagement accounts")
                    ErrorReporter.report(it)
                }
                .onErrorReturnItem(Optional.None)
                .filter { it is Optional.PresentOptional }
                .map { it.value!! }

        // Show the initial account first, then follow updates of the matching account
        initialAccountObservable.mergeWith(engagementAccounts)
                .subscribe({ account ->
                    view.displayAccount(account)
                }, { t ->
                    ErrorReporter.report(t)
                    timber.log.Timber.e(t, "Error when observing engagement account")
                }).disposeOnStop()
    }
}
