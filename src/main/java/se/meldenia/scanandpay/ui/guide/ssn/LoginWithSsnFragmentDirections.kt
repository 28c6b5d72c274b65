/*
 * Builds NavDirections for every move this screen can make. The class cannot be instantiated, so
 * all work goes through companion factories. The global actions delegate to NavGraphDirections.
 * The plain move to the login review screen carries no arguments and uses ActionOnlyNavDirections.
 * The move to the login screen uses a private data class that packs the number and a fromQr flag
 * into a Bundle.
 */
package se.meldenia.scanandpay.ui.guide.ssn

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections
import se.meldenia.scanandpay.module.R

class LoginWithSsnFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same ssn and fromQr are equal.
   */
  private data class ActionGuideFragmentToLoginFragment(
    public val ssn: String,
    public val fromQr: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_guideFragment_to_loginFragment

    /**
     * Builds a new Bundle on each read, so the receiver's changes do not touch this object.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // These keys must match the argument names the destination reads.
        result.putString("ssn", this.ssn)
        result.putBoolean("fromQr", this.fromQr)
        return result
      }
  }

  public companion object {
    /**
     * -1 is the default when no forced-logout reason is given.
     */
    public fun actionGlobalGuideFragment(forceLogoutReason: Int = -1): NavDirections =
        NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

    public fun actionGuideFragmentToLoginFragment(ssn: String, fromQr: Boolean = false):
        NavDirections = ActionGuideFragmentToLoginFragment(ssn, fromQr)

    public fun actionGlobalCheckoutCancelledFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCancelledFragment()

    public fun actionGlobalCheckoutCompletedFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCompletedFragment()

    public fun actionGlobalErrorReportPopup(): NavDirections =
        NavGraphDirections.actionGlobalErrorReportPopup()

    public fun actionGlobalToOmbeaSurveyDialogFragment(
      path: String,
      storeID: String,
      option: String
    ): NavDirections = NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID,
        option)

    public fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup): NavDirections =
        NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)

    public fun actionLoginWithSsnFragmentToLoginReviewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginWithSsnFragment_to_loginReviewFragment)
  }
}
