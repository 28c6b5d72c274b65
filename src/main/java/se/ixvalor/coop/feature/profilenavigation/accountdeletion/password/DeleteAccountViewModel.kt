/*
 * Drives a password-confirmed account deletion screen through two LiveData streams: one for the
 * deletion outcome and one carrying the user's email text. Construction starts an email lookup
 * that fills the email field. deleteAccount needs that field to be non-empty, sends the email and
 * password to the credentials check and maps the result to a state. Work runs on the io scheduler
 * and results are delivered on the main thread.
 */
package se.ixvalor.coop.feature.profilenavigation.accountdeletion.password

import app.screen.FirebaseTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cache.ErrorReporter
import analytics.events.LoginEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.cart4.LoginManager as UserRepository
import app.cart4.UserAddressService as ApiUserRepository
import app.retry.RxFunctions
import se.ixvalor.coop.repositories.WrongPasswordError
import timber.log.Timber
import app.core.BaseViewModel

internal class DeleteAccountViewModel(
	private val userRepository: UserRepository,
	private val coopFirebaseAnalytics: FirebaseTracker,
	apiUserRepository: ApiUserRepository,
) : BaseViewModel() {

	private val stateLiveData = MutableLiveData<DeletionState>()
	private val errorMessageLiveData = MutableLiveData<String>()

	/**
	 * Empty until the lookup in init delivers. It stays empty if the lookup fails, so
	 * deleteAccount then stops at validation.
	 */
	private var email: String = ""

	init {
		// Publishes the signed-in user's email, or "-" when it is missing or cannot be loaded
		apiUserRepository
			.observeIdentityServerName()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				{
					// A missing email becomes "-", which passes the non-empty check in
					// validateInput.
					email = it.toNullable() ?: "-"
					errorMessageLiveData.value = email
				},
				{
					errorMessageLiveData.value = "-"
				}
			)
			.addTo(disposables)
	}

	fun getState(): LiveData<DeletionState> {
		return stateLiveData
	}

	fun getErrorMessage(): LiveData<String> {
		return errorMessageLiveData
	}

	/**
	 * When validation fails, no call is made. A successful credentials call sets Deleted and logs
	 * the removal event, and errors go to postError.
	 */
	fun deleteAccount(password: String) {
		if (validateInput(email, password)) {
			userRepository.verifyCredentials(email, password)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{
						stateLiveData.value = DeletionState.Deleted
						coopFirebaseAnalytics.logEvent(LoginEvent.RemoveAccountEvent)
					}
				) { postError(it) }
				.addTo(disposables)
		}
	}

	/**
	 * Sets LoggedOut only when logout completes. Failures are logged and reported, and the state
	 * is left unchanged.
	 */
	fun logout() {
		userRepository.logout()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnComplete { stateLiveData.value = DeletionState.LoggedOut }
			.subscribe(RxFunctions.noOpAction()) {
				Timber.e(it, "Error logging out")
				ErrorReporter.report(it)
			}
	}

	private fun postError(e: Throwable) {
		if (e is WrongPasswordError) {
			stateLiveData.value = DeletionState.WrongPassword
		} else {
			stateLiveData.value = DeletionState.GenericError
		}
	}

	private fun validateInput(email: String, password: String): Boolean {
		var isValid = true

		if (email.isEmpty()) {
			stateLiveData.value = DeletionState.GenericError
			isValid = false
		}
		if (password.isEmpty()) {
			stateLiveData.value = DeletionState.GenericError
			isValid = false
		}
		return isValid
	}

	sealed class DeletionState {
		object GenericError : DeletionState()
		object WrongPassword : DeletionState()
		object Deleted : DeletionState()
		object LoggedOut : DeletionState()
	}
}
