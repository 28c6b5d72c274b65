/*
 * Exposes the global navigation actions reachable from the wrong-store dialog. Each method
 * forwards its arguments unchanged to NavGraphDirections, so action ids and argument bundling are
 * decided there. The private constructor leaves only the companion methods usable.
 */
package se.meldenia.scanandpay.ui.scan.changestore

import androidx.navigation.NavDirections
import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections

public class WrongStoreDialogFragmentDirections private constructor() {
  public companion object {
    /**
     * When no reason is given, -1 is passed through as the default.
     */
    public fun actionGlobalGuideFragment(forceLogoutReason: Int = -1): NavDirections =
        NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

    public fun actionGlobalCheckoutCancelledFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCancelledFragment()

    public fun actionGlobalCheckoutCompletedFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCompletedFragment()

    public fun actionGlobalErrorReportPopup(): NavDirections =
        NavGraphDirections.actionGlobalErrorReportPopup()

    public fun actionGlobalToOmbeaSurveyDialogFragment(
      path: String,
      storeID: String,
      option: String,
    ): NavDirections = NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path,
        storeID, option)

    /**
     * A null popup is forwarded as is; NavGraphDirections decides how it is stored.
     */
    public fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup?): NavDirections =
        NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)
  }
}
