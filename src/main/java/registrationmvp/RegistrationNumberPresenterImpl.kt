/*
 * Handles the save tap in a fixed order. The previous error is cleared, and the number is checked
 * locally in the personal or company form that isCompanyUser selects. Only a valid number is sent
 * to the account repository, on the io scheduler, with the outcome handled on the main thread.
 */
package registrationmvp

import app.cache.ErrorReporter
import app.cart4.AccountRepository
import app.core.RegistrationNumberValidator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mvp.BasePresenter

/**
 * Checks the number's form, then saves it on the member's account; a number in the wrong form is
 * never sent.
 */
class RegistrationNumberPresenterImpl(
    accountRepository: AccountRepository,
    private val isCompanyUser: Boolean,
) : BasePresenter<RegistrationNumberView, AccountRepository>(accountRepository), RegistrationNumberPresenter {

    override fun onSaveClicked(registrationNumber: String) {
        // Cleared first so an earlier invalid-number message doesn't stay up after a retry.
        view.clearError()
        if (!RegistrationNumberValidator.isValid(registrationNumber, isCompanyUser)) {
            view.showInvalidNumberError()
            return
        }
        view.showLoading()
        // The request runs on io, and its outcome comes back on the main thread, where the view is
        // updated.
        model.addRegistrationNumber(registrationNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.onRegistrationSuccess() }, { error ->
                ErrorReporter.report(error)
                // The error is reported before the screen shows the generic failure.
                view.showFailure()
            })
            .disposeOnStop()
    }
}
