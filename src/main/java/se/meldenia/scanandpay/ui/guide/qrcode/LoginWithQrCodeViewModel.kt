/*
 * Runs a BankID login by QR code. orderBankIdLogin orders a login, publishes the QR URL in
 * qrCodeContent and then polls until the code is scanned on another device, which sets
 * qrCodeScannedOnOtherDevice to true. Errors go to onErrorLogin, except two cases: an interrupted
 * authentication is dropped, and an invalid QR code triggers a reset and a new order. Both
 * ordering and polling are gated on authenticationHelper.bankIdOrderState. Every LiveData write
 * uses postValue, which may be called from any thread.
 */
package se.meldenia.scanandpay.ui.guide.qrcode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.kotlin.subscribeBy

import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper

class LoginWithQrCodeViewModel(
  private val authenticationHelper: AuthenticationHelper
) : ViewModel() {

  val qrCodeContent = MutableLiveData<String>()
  val onErrorLogin = MutableLiveData<Throwable?>()
  val qrCodeScannedOnOtherDevice = MutableLiveData(false)

  /**
   * Clears the helper's memory cache and the screen state before ordering again, but the new order
   * starts only if the helper then reports NOT_ORDERED.
   */
  private fun refreshQrCode() {
    clearAuthCache()
    clearCache()
    orderBankIdLogin()
  }

  private fun startPollingForScannedQrCode() {
    if (authenticationHelper.bankIdOrderState != AuthenticationHelper.BankIdOrderState.ORDERED) return

    authenticationHelper.startPollingForScannedQrCode().subscribeBy({ error ->
      // An interrupted authentication is not reported as an error
      if (error is ScanAndPayException.CoopAuthenticationInterruptedException) return@subscribeBy

      // An invalid QR code is replaced by ordering a new login
      if (error is ScanAndPayException.CoopGetStatusInvalidQrCode) refreshQrCode()
      else onErrorLogin.postValue(error)
    }, {
      qrCodeScannedOnOtherDevice.postValue(true)
    })
  }

  fun clearAuthCache() {
    authenticationHelper.clearMemoryCache()
  }

  fun clearCache() {
    qrCodeContent.postValue("")
    onErrorLogin.postValue(null)
    qrCodeScannedOnOtherDevice.postValue(false)
  }

  fun orderBankIdLogin() {
    if (authenticationHelper.bankIdOrderState == AuthenticationHelper.BankIdOrderState.NOT_ORDERED) {
      authenticationHelper.orderBankIdLogin().subscribeBy({
        onErrorLogin.postValue(it)
      }, {
        // The QR URL is read only after the order completes, and polling starts only after the URL
        // has been published.
        qrCodeContent.postValue(authenticationHelper.getBankIdQrCodeUrl())
        startPollingForScannedQrCode()
      })
    }
  }

  fun stopPollingForScannedQrCode() {
    authenticationHelper.stopPollingForScannedQrCode()
  }
}
