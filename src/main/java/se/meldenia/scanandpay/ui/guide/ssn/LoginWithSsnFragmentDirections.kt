package se.meldenia.scanandpay.ui.guide.ssn

import android.os.Bundle

import e5.a_2
import e5.v_2

import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections
import se.meldenia.scanandpay.module.R

class LoginWithSsnFragmentDirections private constructor() {
  /**
   * Carries the ssn to the login screen. fromQr defaults to false, and this screen never overrides
   * it.
   */
  private data class ActionGuideFragmentToLoginFragment(
    public val ssn: String,
    public val fromQr: Boolean = false
  ) : v_2 {
    public override val actionId: Int = R.id.action_guideFragment_to_loginFragment

    /**
     * The keys "ssn" and "fromQr" must match the argument names the destination reads. A new
     * Bundle is built on every access.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("ssn", this.ssn)
        result.putBoolean("fromQr", this.fromQr)
        return result
      }
  }

  public companion object {
    /**
     * A forceLogoutReason of -1 is the default used when no value is given.
     */
    public fun actionGlobalGuideFragment(forceLogoutReason: Int = -1): v_2 =
        NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

    public fun actionGuideFragmentToLoginFragment(ssn: String, fromQr: Boolean = false):
        v_2 = ActionGuideFragmentToLoginFragment(ssn, fromQr)

    public fun actionGlobalCheckoutCancelledFragment(): v_2 =
        NavGraphDirections.actionGlobalCheckoutCancelledFragment()

    public fun actionGlobalCheckoutCompletedFragment(): v_2 =
        NavGraphDirections.actionGlobalCheckoutCompletedFragment()

    public fun actionGlobalErrorReportPopup(): v_2 =
        NavGraphDirections.actionGlobalErrorReportPopup()

    public fun actionGlobalToOmbeaSurveyDialogFragment(
      path: String,
      storeID: String,
      option: String
    ): v_2 = NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID,
        option)

    public fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup): v_2 =
        NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)

    /**
     * This action has no arguments, so it is built from its action id alone.
     */
    public fun actionLoginWithSsnFragmentToLoginReviewFragment(): v_2 =
        a_2(R.id.action_loginWithSsnFragment_to_loginReviewFragment)
  }
}
