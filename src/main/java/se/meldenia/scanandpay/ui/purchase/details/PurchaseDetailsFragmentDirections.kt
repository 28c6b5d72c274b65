/*
 * Gives the purchase details screen its navigation actions. Each one forwards its arguments
 * unchanged to the matching global action in NavGraphDirections.
 */
package se.meldenia.scanandpay.ui.purchase.details

import androidx.navigation.NavDirections
import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections

/**
 * The constructor is private, so callers reach the actions only through the companion.
 */
class PurchaseDetailsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalToOmbeaSurveyDialogFragment(
      path: String,
      storeID: String,
      option: String
    ): NavDirections = NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID, option)

    fun actionGlobalErrorReportPopup(): NavDirections = NavGraphDirections.actionGlobalErrorReportPopup()

    fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup): NavDirections =
        NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)

    fun actionGlobalCheckoutCompletedFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCompletedFragment()

    /**
     * When the caller gives no reason, -1 is passed on to the global guide action.
     */
    fun actionGlobalGuideFragment(forceLogoutReason: Int = -1): NavDirections =
        NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

    fun actionGlobalCheckoutCancelledFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCancelledFragment()
  }
}
