/*
 * Holds the login screen's state across configuration changes. loginState starts at
 * WAITING_FOR_BANKID and can be reset to it, and manuallyLaunchBankId turns true two seconds after
 * startBankIdNotOpenTimer is called.
 */
package se.meldenia.scanandpay.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {

    enum class LoginState {
        WAITING_FOR_BANKID,
        NOT_MEMBER_INFO,
        CANCELLED
    }

    /**
     * Each call to startBankIdNotOpenTimer overwrites this with the new job.
     */
    private var delayManuallyLaunchBankIdJob: Job? = null

    val loginState = MutableLiveData(LoginState.WAITING_FOR_BANKID)
    val manuallyLaunchBankId = MutableLiveData(false)

    fun resetLoginState() {
        loginState.value = LoginState.WAITING_FOR_BANKID
    }

    fun startBankIdNotOpenTimer() {
        // Runs in viewModelScope, so the pending delay is cancelled when the view model is
        // cleared.
        delayManuallyLaunchBankIdJob = viewModelScope.launch(Dispatchers.Main) {
            delay(2000)
            manuallyLaunchBankId.postValue(true)
        }
    }
}
