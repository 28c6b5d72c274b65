/*
 * Drives the sign-up screen. It keeps the company-account toggle in a behavior subject and mirrors
 * it to the screen while started. It validates email and password before registering; after a
 * successful registration it fires the signup event and navigates on. The toggle is parcelled
 * through State, and restoreState pushes it back into the subject, which replays it to the screen
 * on the next onStart subscription.
 */
package app.factories

import android.os.Parcelable
import app.cache.ErrorReporter
import app.core.PhoneValidator
import app.retry.RxFunctions
import kotlinx.parcelize.Parcelize
import mvp.BasePresenter2
import logging.Logger
import io.reactivex.subjects.BehaviorSubject
import se.ixvalor.coop.feature.login.createuser.mvp.CreateUserException
import io.reactivex.functions.Consumer
class CreateUserPresenter(model: CreateUserModel) :
    BasePresenter2<CreateUserScreen, CreateUserModel, CreateUserPresenter.State>(model),
    CreateUserView {

    /**
     * Starts as false, so the screen shows a private account until a toggle or restored state
     * changes it. As a BehaviorSubject it hands each new subscriber the latest value at once.
     */
    private val isCompanyUserSubject = BehaviorSubject.createDefault(false)

    override fun onStart() {
        super.onStart()

        // A new subscription is made on every start and disposed on stop, so the screen is
        // re-rendered with the current toggle after each restart.
        isCompanyUserSubject.subscribe({
            view.showCompanyUser(it)
        }, CompanyUserErrorHandler.instance)
            .disposeOnStop()
    }

    override fun createState(): State {
        return State(isCompanyUserSubject.value ?: false)
    }

    override fun restoreState(state: State?) {
        state?.let { isCompanyUserSubject.onNext(state.stateIsCompanyUser) }
    }

    override fun disableCompanyUser() {
        isCompanyUserSubject.onNext(false)
    }

    override fun enableCompanyUser() {
        isCompanyUserSubject.onNext(true)
    }

    override fun submitCreateUser(email: String, password: String, acceptsNewsletters: Boolean) {
        val isCompanyUser = isCompanyUserSubject.value ?: false
        if (!validateCredentials(email, password)) {
            return
        }

        // Loading is shown when the chain is subscribed; hideLoading is called only on the error
        // path, since success navigates away.
        model.createUser(email, password, acceptsNewsletters, isCompanyUser)
            .doOnSubscribe { view.showLoading() }
            .subscribe({
                Logger.d("User successfully created")
                // The signup event is fire-and-forget: its subscription is not tied to
                // disposeOnStop, and a failure is only logged and reported, so it never blocks
                // navigation.
                model.postSignUpEvent().subscribe(RxFunctions.noOpAction(), LoginTrackingErrorHandler())
                view.navigateToCreatedUser()
            }, { e ->
                view.hideLoading()
                val ue = CreateUserException(e)
                Logger.e(ue, "Error when creating user")
                ErrorReporter.trackError(ue)
            })
            .disposeOnStop()
    }

    override fun onLoginClicked(email: String, password: String) {
        if (validateCredentials(email, password)) {
            view.navigateToLogin()
        }
    }

    override fun getCompanySignUpUrl(): String {
        // The path is appended with no separator, so the base URL must end with a slash to form a
        // valid address.
        return model.getBaseUrl() + "skapa-kundkonto/?LoginAccountType=foretag"
    }

    /**
     * Clears old errors first, then runs both checks even when the first fails, so email and
     * password errors can show together. For example, a valid email with a five-character password
     * shows only the password error and returns false.
     */
    private fun validateCredentials(email: String, password: String): Boolean {
        var isValid = true

        view.clearErrors()
        if (!PhoneValidator.isValidEmail(email)) {
            view.showInvalidEmail()
            isValid = false
        }

        // Passwords need at least 6 characters
        if (password.length < 6) {
            view.showInvalidPassword()
            isValid = false
        }

        return isValid
    }

    @Parcelize
    data class State(
        val stateIsCompanyUser: Boolean) : Parcelable

    /**
     * A single shared instance serves as the onError of the toggle subscription; it logs and
     * reports the error instead of letting it crash.
     */
    private class CompanyUserErrorHandler : (Throwable) -> Unit {
        companion object {
            val instance = CompanyUserErrorHandler()
        }

        override fun invoke(e: Throwable) {
            Logger.e(e, "Error updating isCompanyUser value")
            ErrorReporter.trackError(e)
        }
    }

    private class LoginTrackingErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            Logger.e(e, "Error tracking login event")
            ErrorReporter.trackError(e)
        }
    }
}
