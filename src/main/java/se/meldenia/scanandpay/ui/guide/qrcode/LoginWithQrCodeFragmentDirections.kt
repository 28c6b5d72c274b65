/*
 * Builds the NavDirections objects used to navigate away from the QR-code login screen. Each
 * companion function either forwards to the matching global action in NavGraphDirections, wraps a
 * plain action id in ActionOnlyNavDirections, or returns the private data class that packs its
 * arguments into a Bundle. The private constructor leaves the companion functions as the only way
 * to use this class.
 */
package se.meldenia.scanandpay.ui.guide.qrcode

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections
import se.meldenia.scanandpay.module.R

class LoginWithQrCodeFragmentDirections private constructor() {
  /**
   * As a data class, two instances are equal when fromQr and ssn match. Its arguments property
   * builds a new Bundle on every read under the keys "fromQr" and "ssn", and a null ssn is still
   * stored under its key.
   */
  private data class ActionLoginWithQrCodeFragmentToLoginFragment(
    val fromQr: Boolean,
    val ssn: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginWithQrCodeFragment_to_loginFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("fromQr", this.fromQr)
      result.putString("ssn", this.ssn)
      return result
    }
  }

  companion object {
    fun actionGlobalCheckoutCancelledFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCancelledFragment()

    fun actionGlobalCheckoutCompletedFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCompletedFragment()

    fun actionGlobalErrorReportPopup(): NavDirections =
        NavGraphDirections.actionGlobalErrorReportPopup()

    /**
     * Passes -1 as forceLogoutReason unless the caller supplies a value.
     */
    fun actionGlobalGuideFragment(forceLogoutReason: Int = -1): NavDirections =
        NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

    fun actionGlobalToOmbeaSurveyDialogFragment(
      path: String,
      storeID: String,
      option: String
    ): NavDirections = NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID,
        option)

    fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup?): NavDirections =
        NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)

    fun actionLoginWithQrCodeFragmentToLoginFragment(fromQr: Boolean, ssn: String? =
        null): NavDirections = ActionLoginWithQrCodeFragmentToLoginFragment(fromQr, ssn)

    /**
     * Carries only the action id, so the arguments Bundle it supplies is empty.
     */
    fun actionLoginWithQrCodeFragmentToLoginWithSsnFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginWithQrCodeFragment_to_loginWithSsnFragment)
  }
}
