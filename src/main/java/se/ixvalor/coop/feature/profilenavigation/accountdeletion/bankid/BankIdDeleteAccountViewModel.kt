/*
 * Backs the BankID account-deletion screen. On creation it fetches the identity server name from
 * the address service and publishes it as the email. deleteAccount compares a typed email against
 * that value before calling the login manager with the stored access token. Results reach the UI
 * through state as one of four DeleteAccountState objects, and logout is a separate step that
 * emits LoggedOutState once the login manager's logout completes. Every call runs on the io
 * scheduler and delivers on the main thread, which is why LiveData is set through value.
 */
package se.ixvalor.coop.feature.profilenavigation.accountdeletion.bankid

import io.reactivex.rxkotlin.addTo
import app.screen.FirebaseTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.BaseViewModel
import analytics.events.LoginEvent
import app.di.context.AppPreferences
import app.cache.ErrorReporter
import app.cart4.LoginManager
import app.cart4.UserAddressService
import app.retry.RxFunctions
import java.util.Locale

class BankIdDeleteAccountViewModel(
    private val userRepository: LoginManager,
    private val coopPreferences: AppPreferences,
    private val coopFirebaseAnalytics: FirebaseTracker,
    apiUserRepository: UserAddressService,
) : BaseViewModel() {

    /**
     * Holds the latest deletion outcome and stays empty until deleteAccount or logout sets it.
     */
    private val _state = MutableLiveData<DeleteAccountState>()
    val state: LiveData<DeleteAccountState>
        get() = _state

    private val _emailLiveData = MutableLiveData<String>()
    val emailLiveData: LiveData<String>
        get() = _emailLiveData

    /**
     * Written only by the init subscription, so deleteAccount compares against whatever value has
     * arrived by the time it is called.
     */
    var email: String = ""
        private set

    init {
        val subscription = apiUserRepository.observeIdentityServerName()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                // orNull() gives null for an absent name, which becomes "-". The error branch
                // below updates only the LiveData and leaves email unchanged.
                email = it.orNull() ?: "-"
                _emailLiveData.value = email
            }, {
                _emailLiveData.value = "-"
            })
        // Registered in disposables so it is disposed together with the view model's other
        // subscriptions.
        subscription.addTo(disposables)
    }

    fun deleteAccount(email: String) {
        if (this.email.lowercase(Locale.ROOT) == email.lowercase(Locale.ROOT)) {
            coopPreferences.identityAccessToken?.let {
                // The stored token is sent with a "Bearer " prefix. Success sets DeletedState and
                // logs RemoveAccountEvent, and any error sets FailureState.
                val subscription = userRepository.verifyEmailToken("Bearer $it")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({
                        _state.value = DeleteAccountState.DeletedState
                        coopFirebaseAnalytics.logEvent(LoginEvent.RemoveAccountEvent)
                    }, {
                        _state.value = DeleteAccountState.FailureState
                    })
                subscription.addTo(disposables)
            } ?: run {
                // No access token available
                _state.value = DeleteAccountState.FailureState
            }
        } else {
            _state.value = DeleteAccountState.EmailMismatchState
        }
    }

    /**
     * Only a completed logout sets LoggedOutState. An error is logged and reported, and the state
     * is left as it was.
     */
    fun logout() {
        userRepository.logout()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnComplete { _state.value = DeleteAccountState.LoggedOutState }
            .subscribe(RxFunctions.noOpAction()) {
                timber.log.Timber.e(it, "Error logging out")
                ErrorReporter.report(it)
            }
    }

    /**
     * FailureState covers both a missing access token and a failed request.
     */
    sealed class DeleteAccountState {
        object FailureState : DeleteAccountState()
        object EmailMismatchState : DeleteAccountState()
        object DeletedState : DeleteAccountState()
        object LoggedOutState : DeleteAccountState()
    }
}
