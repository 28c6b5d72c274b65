/*
 * Drives the login screen by validating input, calling the model and turning results into view
 * calls. A login that succeeds is sorted by the profile's company flag. Company accounts are
 * logged out again and shown a blocked message. Private users start three background tasks and
 * then navigate. The login and password reset subscriptions are registered with addDisposable.
 */
package login

import analytics.events.LoginEvent
import app.cache.ErrorReporter
import io.reactivex.Single
import logging.Logger
import mvp.BasePresenter
import app.retry.RxFunctions
import app.screen.FirebaseTracker

class LoginPresenterImpl(
    model: LoginModel,
    private val coopFirebaseAnalytics: FirebaseTracker
) : BasePresenter<LoginView, LoginModel>(model), LoginPresenter {

    /**
     * The path is appended with no separator, so the result depends on how the base URL ends.
     */
    override val businessLoginUrl: String
        get() = model.getBaseUrl() + "logga-in/?LoginAccountType=foretag"

    override val rememberedEmail: String
        get() = model.getStoredEmail()

    override fun onForgotPassword(email: String) {
        // An empty email skips the request and only shows the required-field message. No format
        // check is made.
        if (email.isNotEmpty()) {
            val disposable = model.forgotPassword(email)
                .subscribe({
                    view.showPasswordResetSent()
                }) { throwable ->
                    view.showForgotPasswordError()
                    Logger.log2.e(throwable, "Error on forgotten password")
                    ErrorReporter.report(throwable)
                }
            addDisposable(disposable)
        } else {
            view.showEmailRequired()
        }
    }

    override fun onLogin(email: String, password: String) {
        // Loading is shown only after validation passes, so invalid input never starts a request.
        val validated = validateCredentials(email, password)
        if (validated) {
            view.showLoading()
            val disposable = model.login(email, password)
                .flatMap { userProfile ->
                    if (userProfile.isCompany == true) {
                        // isCompany is compared with true, so a null flag counts as a private
                        // user. The company account is logged out first, and if that logout fails,
                        // the error handler shows a login failure instead of the blocked message.
                        model.logout().toSingle<LoginResult> { LoginResult.BusinessAccountRejected }
                    } else {
                        Single.just<LoginResult>(LoginResult.PrivateUserLoggedIn)
                    }
                }
                .subscribe({ loginResult ->
                    when (loginResult) {
                        is LoginResult.BusinessAccountRejected -> {
                            view.hideProgress()
                            view.showAccountBlocked()
                        }
                        is LoginResult.PrivateUserLoggedIn -> with(model) {
                            // These three tasks are started independently and are not awaited.
                            // Their failures are only logged and reported, and navigation happens
                            // right after they start.
                            ensurePrimaryDeliveryAddress()
                                .subscribe(RxFunctions.noOpAction()) { throwable ->
                                    Logger.log2.e(throwable, "Error ensuring primary delivery address")
                                    ErrorReporter.report(throwable)
                                }
                            identifyRecipeHistory()
                                .subscribe(RxFunctions.noOpAction()) { throwable ->
                                    Logger.log2.e(throwable, "Error identifying anonymous recipe history")
                                    ErrorReporter.report(throwable)
                                }
                            coopFirebaseAnalytics.logEvent(LoginEvent.EmailLogin)
                            trackLogin()
                                .subscribe(RxFunctions.noOpAction()) { throwable ->
                                    Logger.log2.e(throwable, "Error tracking login event")
                                    ErrorReporter.report(throwable)
                                }
                            view.navigateAfterLogin()
                        }
                    }
                }) { throwable ->
                    view.hideProgress()
                    // Reached when the login itself fails, and also when the logout of a rejected
                    // company account fails.
                    view.showLoginFailure()
                    Logger.log2.e(throwable, "Error logging in")
                    ErrorReporter.report(throwable)
                }
            addDisposable(disposable)
        }
    }

    /**
     * Clears old errors, then checks both fields without stopping early. So an empty email and an
     * empty password show both messages, and the method returns false.
     */
    private fun validateCredentials(email: String, password: String): Boolean {
        view.clearErrors()
        var valid = true
        if (email.isEmpty()) {
            view.showEmailRequired()
            valid = false
        }
        if (password.isEmpty()) {
            view.showPasswordRequired()
            valid = false
        }
        return valid
    }
}
