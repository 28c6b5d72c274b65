/*
 * Gives the content-labels screen access to the app-wide navigation actions by forwarding each
 * call, with its arguments unchanged, to NavGraphDirections. It has no action of its own, and the
 * private constructor leaves the companion functions as the only way to use it.
 */
package se.meldenia.scanandpay.ui.menu.contentlabels

import androidx.navigation.NavDirections
import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections

public class ContentLabelsFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalCheckoutCancelledFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCancelledFragment()

    public fun actionGlobalCheckoutCompletedFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCompletedFragment()

    public fun actionGlobalErrorReportPopup(): NavDirections =
        NavGraphDirections.actionGlobalErrorReportPopup()

    public
        /**
         * Omitting forceLogoutReason sends -1.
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
     * welcomePopup may be null and is forwarded as it is.
     */
    public fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup?): NavDirections =
        NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)
  }
}
