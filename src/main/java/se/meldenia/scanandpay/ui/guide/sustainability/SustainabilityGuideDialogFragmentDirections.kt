/*
 * Gives this screen a set of navigation actions without any instances: every companion function
 * forwards to the global action of the same name in NavGraphDirections. Arguments pass through
 * unchanged, and forceLogoutReason defaults to -1 when it is left out. Code here can then reach
 * the guide, the checkout results, the error report, the survey and the welcome popup destinations
 * through this screen's own class.
 */
package se.meldenia.scanandpay.ui.guide.sustainability

import androidx.navigation.NavDirections
import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections

class SustainabilityGuideDialogFragmentDirections private constructor() {
  companion object {
    fun actionGlobalGuideFragment(forceLogoutReason: Int = -1): NavDirections =
        NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

    fun actionGlobalCheckoutCancelledFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCancelledFragment()

    fun actionGlobalCheckoutCompletedFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCompletedFragment()

    fun actionGlobalErrorReportPopup(): NavDirections =
        NavGraphDirections.actionGlobalErrorReportPopup()

    fun actionGlobalToOmbeaSurveyDialogFragment(path: String, storeID: String, option: String):
        NavDirections = NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID,
        option)

    fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup): NavDirections =
        NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)
  }
}
