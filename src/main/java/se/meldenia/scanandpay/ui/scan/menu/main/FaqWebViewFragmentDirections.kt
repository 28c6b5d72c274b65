/*
 * Lists the navigation actions reachable from the FAQ screen. Each call is forwarded unchanged to
 * the matching global action in NavGraphDirections, so changing an argument there means changing
 * it here too. The private constructor leaves the companion object as the only way to use the
 * class.
 */
package se.meldenia.scanandpay.ui.scan.menu.main

import androidx.navigation.NavDirections
import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections

class FaqWebViewFragmentDirections private constructor() {
  companion object {
    fun actionGlobalCheckoutCancelledFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCancelledFragment()

    fun actionGlobalCheckoutCompletedFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCompletedFragment()

    fun actionGlobalErrorReportPopup(): NavDirections =
        NavGraphDirections.actionGlobalErrorReportPopup()

    /**
     * When the caller gives no reason, -1 is passed on as the default.
     */
    fun actionGlobalGuideFragment(forceLogoutReason: Int = -1): NavDirections =
        NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

    fun actionGlobalToOmbeaSurveyDialogFragment(
      path: String,
      storeID: String,
      option: String
    ): NavDirections =
        NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID, option)

    fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup?): NavDirections =
        NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)
  }
}
