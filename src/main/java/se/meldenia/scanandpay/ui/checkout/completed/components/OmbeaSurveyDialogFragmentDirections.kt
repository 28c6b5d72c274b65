/*
 * Gives this dialog's scope access to the navigation graph's global actions. Each function hands
 * its arguments unchanged to the matching NavGraphDirections call. The private constructor means
 * only the companion functions are used.
 */
package se.meldenia.scanandpay.ui.checkout.completed.components

import androidx.navigation.NavDirections
import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections

public class OmbeaSurveyDialogFragmentDirections private constructor() {
  public companion object {
    /**
     * When no reason is given, -1 is passed on.
     */
    public fun actionGlobalGuideFragment(forceLogoutReason: Int = -1): NavDirections =
        NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

    public fun actionGlobalCheckoutCancelledFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCancelledFragment()

    public fun actionGlobalCheckoutCompletedFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCompletedFragment()

    public fun actionGlobalErrorReportPopup(): NavDirections =
        NavGraphDirections.actionGlobalErrorReportPopup()

    /**
     * The three strings match the fields that OmbeaSurveyDialogFragmentArgs requires.
     */
    public fun actionGlobalToOmbeaSurveyDialogFragment(
      path: String,
      storeID: String,
      option: String
    ): NavDirections = NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID,
        option)

    public fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup):
        NavDirections = NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)
  }
}
