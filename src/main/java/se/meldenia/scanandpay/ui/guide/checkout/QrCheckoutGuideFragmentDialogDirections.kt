/*
 * Exposes only global navigation actions from the QR checkout guide dialog. Each function forwards
 * its arguments unchanged to the matching NavGraphDirections function and returns its
 * NavDirections. The private constructor leaves the companion's static functions as the only entry
 * point, and a call that omits forceLogoutReason passes -1.
 */
package se.meldenia.scanandpay.ui.guide.checkout

import androidx.navigation.NavDirections
import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections

class QrCheckoutGuideFragmentDialogDirections private constructor() {
  companion object {
    @JvmStatic
    fun actionGlobalGuideFragment(forceLogoutReason: Int = -1): NavDirections =
        NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

    @JvmStatic
    fun actionGlobalCheckoutCancelledFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCancelledFragment()

    @JvmStatic
    fun actionGlobalCheckoutCompletedFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCompletedFragment()

    @JvmStatic
    fun actionGlobalToOmbeaSurveyDialogFragment(
        path: String,
        storeID: String,
        option: String
    ): NavDirections =
        NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID, option)

    @JvmStatic
    fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup): NavDirections =
        NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)

    @JvmStatic
    fun actionGlobalErrorReportPopup(): NavDirections =
        NavGraphDirections.actionGlobalErrorReportPopup()
  }
}
