/*
 * Lists the navigation actions reachable from the login screen. It has one action of its own, to
 * the scan screen, and passes every other call on to the app-wide actions in NavGraphDirections,
 * so callers need only one entry point. The private constructor leaves the companion functions as
 * the only way to use it.
 */
package se.meldenia.scanandpay.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections
import se.meldenia.scanandpay.module.R

public class LoginFragmentDirections private constructor() {
  public companion object {
    /**
     * Takes no arguments, so only the action id from R is used.
     */
    public fun actionLoginFragmentToScanFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_scanFragment)

    public fun actionGlobalCheckoutCancelledFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCancelledFragment()

    public fun actionGlobalCheckoutCompletedFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCompletedFragment()

    public fun actionGlobalErrorReportPopup(): NavDirections =
        NavGraphDirections.actionGlobalErrorReportPopup()

    public
        /**
         * When the caller gives no reason, -1 is passed on as forceLogoutReason.
         */
        fun actionGlobalGuideFragment(forceLogoutReason: Int = -1):
        NavDirections = NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

    public fun
        actionGlobalToOmbeaSurveyDialogFragment(
        path: String,
        storeID: String,
        option: String
    ): NavDirections = NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID,
        option)

    /**
     * A null welcomePopup is accepted and forwarded unchanged.
     */
    public fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup?): NavDirections =
        NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)
  }
}
