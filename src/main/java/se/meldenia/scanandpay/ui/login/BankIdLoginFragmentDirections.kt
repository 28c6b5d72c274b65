/*
 * Lets the BankID login screen reach the app's global navigation actions. Each function passes its
 * arguments unchanged to the matching NavGraphDirections action. The private constructor means
 * callers use only the companion functions and never create an instance.
 */
package se.meldenia.scanandpay.ui.login

import androidx.navigation.NavDirections
import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections

class BankIdLoginFragmentDirections private constructor() {
  companion object {
    /**
     * When no reason is given, forceLogoutReason defaults to -1.
     */
    fun actionGlobalGuideFragment(forceLogoutReason: Int = -1): NavDirections =
        NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

    fun actionGlobalCheckoutCancelledFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCancelledFragment()

    fun actionGlobalCheckoutCompletedFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCompletedFragment()

    fun actionGlobalErrorReportPopup(): NavDirections =
        NavGraphDirections.actionGlobalErrorReportPopup()

    fun actionGlobalToOmbeaSurveyDialogFragment(
      path: String,
      storeID: String,
      option: String
    ): NavDirections = NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID,
        option)

    fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup): NavDirections =
        NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)
  }
}
