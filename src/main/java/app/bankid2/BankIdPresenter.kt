/*
 * Drives BankID sign-in: on start it either resumes a cached authentication result after checking
 * its status, or starts a new session, then polls the status until an auth grant code arrives. Two
 * BehaviorSubjects hold the shared state: isStartedSubject gates the one-time start step, and
 * authResultSubject feeds the current authentication result to the polling chain. The start chain
 * pushes into authResultSubject, which the polling chain consumes, so the two subscriptions made
 * in onStart act as one pipeline. createState and restoreState carry both subjects' values across
 * recreation.
 */
package app.bankid2

import android.os.Parcelable
import app.cache.ErrorReporter
import app.retry.ExponentialBackoff
import app.retry.retryWhenError
import auth.identity.BankIdAuthenticateResult
import auth.identity.BankIdErrorCode
import auth.identity.BankIdProgressState
import auth.identity.BankIdStatusResult
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize
import mvp.BasePresenter2
import logging.Logger
import optional.Optional
import io.reactivex.subjects.BehaviorSubject
import se.ixvalor.coop.R
import se.ixvalor.coop.repositories.BankIdRepository

/**
 * Presenter for BankID authentication
 *
 * Starts a new BankID session or resumes a cached one, then polls the session status
 * until an auth grant code is received.
 */
class BankIdPresenter(model: BankIdModel) : BasePresenter2<BankIdPresenterView, BankIdModel, BankIdPresenter.PresenterState?>(model), BankIdView {
    /**
     * Whether the BankID session has already been started
     *
     * A session is only started or resumed while this is false: a cached
     * authentication result is reused when present, else a new one is fetched.
     */
    private val isStartedSubject = BehaviorSubject.createDefault(false)
    /**
     * Subject containing the current authentication result, either cached or from
     * [BankIdModel.startBankIdAuthentication].
     */
    private val authResultSubject = BehaviorSubject.create<Optional<BankIdAuthenticateResult>>()

    override fun onStart() {
        super.onStart()
        // Only a false value passes, and firstOrError takes just the first one, so the start step
        // runs at most once per onStart and not at all while the subject holds true.
        val subscription = isStartedSubject.filter { started -> !started }.firstOrError()
            .flatMap {
                val authResult = model.getCachedAuthenticateResult()
                // A cached result is checked first: if its status fetch succeeds the session is
                // resumed with shouldStartBankId false; if it fails, a new session is started
                // instead and BankID will be launched.
                if (authResult != null) {
                    model.fetchBankIdStatus(authResult.orderRef)
                        .map { result: BankIdStatusResult? -> PollingState(result, authResult, false) }
                        .onErrorResumeNext { error: Throwable? ->
                            model.startBankIdAuthentication().map { result: BankIdAuthenticateResult ->
                                PollingState(
                                    null,
                                    result,
                                    true
                                )
                            }
                        }
                } else {
                    // No cached result, so a fresh session is started and marked for launching the
                    // BankID app.
                    model.startBankIdAuthentication().map { result: BankIdAuthenticateResult ->
                        PollingState(
                            null,
                            result,
                            true
                        )
                    }
                }
            }.subscribe({ state: PollingState ->
                if (state.bankIdStatusResult == null || state.bankIdStatusResult.authGrantCode == null) {
                    // Without a grant code the result still needs polling; pushing it here wakes
                    // the polling subscription below.
                    authResultSubject.onNext(Optional.ofNullable(state.cachedAuthenticateResult))
                    // Only a newly started session launches the BankID app; a resumed one is
                    // marked started instead, so a later onStart does not begin another session.
                    if (state.shouldStartBankId) {
                        view.launchBankId(state.cachedAuthenticateResult.autostartToken.orEmpty())
                    }
                    if (!state.shouldStartBankId) {
                        isStartedSubject.onNext(true)
                    }
                } else {
                    // The cached session already holds a grant code, so its status is shown
                    // directly and no polling is needed.
                    view.showBankIdStatus(state.bankIdStatusResult)
                }
            }) { error: Throwable ->
                view.showErrorState(error)
                ErrorReporter.report(error)
                Logger.e(error, "Error starting BankId session")
            }
        subscription.disposeOnStop()
        // Polls for each present authentication result; empty Optionals are dropped, so orNull()
        // is never null in the next step.
        val consumingSubscription = authResultSubject.filter { result -> result is Optional.PresentOptional<*> }
            .flatMapSingle { result -> model.fetchBankIdStatus(result.orNull()!!.orderRef) }
            .flatMapSingle { bankIdResult: BankIdStatusResult ->
                if (bankIdResult.getProgressState() == BankIdProgressState.NO_CLIENT || bankIdResult.getProgressState() == BankIdProgressState.USER_SIGN) {
                    view.showMessage(R.string.bank_id_waiting)
                }
                // A grant code ends polling with success; an error code other than NO_ERROR fails
                // with BankIdErrorException, which is not retried; anything else, such as no grant
                // code with a null or NO_ERROR error, fails with BankIdAuthenticationException so
                // the retry below polls again.
                if (bankIdResult.authGrantCode != null) {
                    Single.just(bankIdResult)
                } else if (bankIdResult.getError() != null && bankIdResult.getError() != BankIdErrorCode.NO_ERROR) {
                    Single.error<BankIdStatusResult>(BankIdRepository.BankIdErrorException())
                } else {
                    // This is the retried error; because authResultSubject is a BehaviorSubject, a
                    // new subscription receives the latest result again and fetches its status
                    // anew.
                    Single.error<BankIdStatusResult>(BankIdRepository.BankIdAuthenticationException())
                }
            }
            // Keep polling while the session is still pending
            .retryWhenError(
                backoff = ExponentialBackoff(
                    2,
                    TimeUnit.SECONDS,
                    1,
                    2
                ),
                retryIf = { error: Throwable -> error is BankIdRepository.BankIdAuthenticationException }
            )
            .subscribe({ bankIdStatusResult: BankIdStatusResult -> view.showBankIdStatus(bankIdStatusResult) }) { error: Throwable ->
                ErrorReporter.report(error)
                Logger.e(error, "Error in BankID authentication flow")
                // Any error reaching here, including BankIdErrorException, asks the repository to
                // clear its authentication results before the error state is shown.
                model.cancelAuthentication()
                view.showErrorState(error)
            }
        consumingSubscription.disposeOnStop()
    }

    /**
     * Only non-null fields are restored; a restored result is replayed by authResultSubject to the
     * polling chain once onStart subscribes, and a restored true flag keeps the start step from
     * running.
     */
    override fun restoreState(state: PresenterState?) {
        if (state != null) {
            if (state.bankIdAuthenticateResult != null) {
                authResultSubject.onNext(Optional.ofNullable(state.bankIdAuthenticateResult))
            }
            if (state.isBankIdStarted != null) {
                isStartedSubject.onNext(state.isBankIdStarted)
            }
        }
    }

    /**
     * authResultSubject.value is null before any emission, so a presenter that never got a result
     * saves a null authentication result.
     */
    override fun createState(): PresenterState {
        val value = authResultSubject.value
        return PresenterState(isStartedSubject.value, value?.orNull())
    }

    override fun retry() {
        isStartedSubject.onNext(true)
    }

    @Parcelize
    class PresenterState(val isBankIdStarted: Boolean?, val bankIdAuthenticateResult: BankIdAuthenticateResult?) : Parcelable {
        /**
         * Fields are compared null-safely, matching hashCode, which uses 0 for null fields and
         * combines them with the multiplier 31.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o == null || javaClass != o.javaClass) return false
            val state = o as PresenterState
            if (if (isBankIdStarted != null) isBankIdStarted != state.isBankIdStarted else state.isBankIdStarted != null) return false
            return if (bankIdAuthenticateResult != null) bankIdAuthenticateResult == state.bankIdAuthenticateResult else state.bankIdAuthenticateResult == null
        }

        override fun hashCode(): Int {
            var result = if (isBankIdStarted != null) isBankIdStarted.hashCode() else 0
            result = 31 * result + if (bankIdAuthenticateResult != null) bankIdAuthenticateResult.hashCode() else 0
            return result
        }

        override fun toString(): String {
            return "State(isBankIdStarted=$isBankIdStarted, bankIdAuthenticateResult=$bankIdAuthenticateResult)"
        }
    }

    /**
     * Outcome of the start step: the cached status (null when a new session was started), the
     * authentication result to poll, and whether the BankID app should be launched.
     */
    private class PollingState(
        val bankIdStatusResult: BankIdStatusResult?,
        val cachedAuthenticateResult: BankIdAuthenticateResult,
        val shouldStartBankId: Boolean
    ) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is PollingState) return false
            if (if (bankIdStatusResult != null) bankIdStatusResult != o.bankIdStatusResult else o.bankIdStatusResult != null) return false
            return if (cachedAuthenticateResult != o.cachedAuthenticateResult) false else shouldStartBankId == o.shouldStartBankId
        }

        override fun hashCode(): Int {
            var result = if (bankIdStatusResult != null) bankIdStatusResult.hashCode() else 0
            result = 31 * result + cachedAuthenticateResult.hashCode()
            result = 31 * result + if (shouldStartBankId) 1 else 0
            return result
        }

        override fun toString(): String {
            return "BankIdPollingState(" +
                    "bankIdStatusResult=" + bankIdStatusResult +
                    ", cachedAuthenticateResult=" + cachedAuthenticateResult +
                    ", shouldStartBankId=" + shouldStartBankId +
                    ")"
        }
    }

}
