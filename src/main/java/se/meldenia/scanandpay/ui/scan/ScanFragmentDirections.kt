/*
 * Builds the navigation requests the scan screen can issue, each a NavDirections pairing an action
 * id with its argument Bundle. The class cannot be instantiated, so callers go through the
 * companion's factory methods. Two local actions carry arguments through private data classes, the
 * checkout action carries none, and the global actions are forwarded to NavGraphDirections. A
 * caller passes the returned NavDirections to a NavController, which reads actionId and arguments.
 */
package se.meldenia.scanandpay.ui.scan

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections
import se.meldenia.scanandpay.module.R

public class ScanFragmentDirections private constructor() {
  /**
   * Being a data class, two requests with equal ssn and fromQr compare equal.
   */
  private data class ActionScanFragmentToLoginFragment(
    public val ssn: String? = null,
    public val fromQr: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_scanFragment_to_loginFragment

    /**
     * Each read builds a new Bundle, so changes to one returned Bundle never reach the next.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The keys must match the argument names the login destination reads, and a null ssn is
        // stored as a null string.
        result.putString("ssn", this.ssn)
        result.putBoolean("fromQr", this.fromQr)
        return result
      }
  }

  /**
   * Without an argument, forceLogoutReason is -1.
   */
  private data class ActionScanFragmentToGuideFragment(
    public val forceLogoutReason: Int = -1,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_scanFragment_to_guideFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Bundle key is force_logout_reason while the property is forceLogoutReason, so a
        // receiver must use the underscored key.
        result.putInt("force_logout_reason", this.forceLogoutReason)
        return result
      }
  }

  public companion object {
    public fun actionScanFragmentToLoginFragment(ssn: String? = null, fromQr: Boolean = false):
        NavDirections = ActionScanFragmentToLoginFragment(ssn, fromQr)

    public fun actionScanFragmentToGuideFragment(forceLogoutReason: Int = -1): NavDirections =
        ActionScanFragmentToGuideFragment(forceLogoutReason)

    /**
     * Checkout takes no arguments, so the generic action-only directions are enough.
     */
    public fun actionScanFragmentToCheckout(): NavDirections =
        ActionOnlyNavDirections(R.id.action_scanFragment_to_checkout)

    /**
     * Global actions come from NavGraphDirections, so any destination in the graph can reach them.
     */
    public fun actionGlobalGuideFragment(forceLogoutReason: Int = -1): NavDirections =
        NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

    public fun actionGlobalErrorReportPopup(): NavDirections =
        NavGraphDirections.actionGlobalErrorReportPopup()

    public fun actionGlobalCheckoutCompletedFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCompletedFragment()

    public fun actionGlobalCheckoutCancelledFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCancelledFragment()

    public fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup?): NavDirections =
        NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)

    /**
     * All three strings are required, and they are passed on unchanged.
     */
    public fun actionGlobalToOmbeaSurveyDialogFragment(
      path: String,
      storeID: String,
      option: String,
    ): NavDirections = NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID,
        option)
  }
}
