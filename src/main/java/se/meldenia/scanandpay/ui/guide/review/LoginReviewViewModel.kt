/*
 * Runs the review login as two chained steps on AuthenticationHelper and reports the result
 * through LiveData. onErrorLogin gets the error from whichever step fails, and onSuccessLogin gets
 * true only after both steps complete.
 */
package se.meldenia.scanandpay.ui.guide.review

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper

class LoginReviewViewModel(private val authenticationHelper: AuthenticationHelper) : ViewModel() {

    val onSuccessLogin = MutableLiveData<Boolean>()
    val onErrorLogin = MutableLiveData<Throwable>()

    fun login(username: String, password: String) {
        // The federation step starts only in reviewLogin's onComplete, so it never runs after a
        // failed login. postValue lets these callbacks run on any thread, and observers receive
        // the value on the main thread.
        authenticationHelper.reviewLogin(username, password).subscribeBy(
            onError = {
                onErrorLogin.postValue(it)
            }, onComplete = {
                authenticationHelper.federateCoopSignInToGoogle().subscribeBy(
                    onError = {
                        onErrorLogin.postValue(it)
                    }, onComplete = {
                        onSuccessLogin.postValue(true)
                    })
            })
    }

}
