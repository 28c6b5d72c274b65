/*
 * Exposes the navigation graph's global actions for the no-store-nearby sheet, and it declares no
 * actions of its own. Each call forwards to NavGraphDirections, so arguments and defaults match
 * those used on every other screen.
 */
package se.meldenia.scanandpay.ui.scan.choosestore

import androidx.navigation.NavDirections

import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections

class NoStoreNearbyBottomSheetDialogFragmentDirections private constructor() {
  companion object {
    fun actionGlobalCheckoutCancelledFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCancelledFragment()

    fun actionGlobalCheckoutCompletedFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCompletedFragment()

    fun actionGlobalErrorReportPopup(): NavDirections =
        NavGraphDirections.actionGlobalErrorReportPopup()

    /**
     * When no reason is given, forceLogoutReason is -1. The value is passed through unchanged.
     */
    fun actionGlobalGuideFragment(
      forceLogoutReason: Int = -1
    ): NavDirections = NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

    fun actionGlobalToOmbeaSurveyDialogFragment(
      path: kotlin.String,
      storeID: kotlin.String,
      option: kotlin.String
    ): NavDirections = NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID,
        option)

    /**
     * The WelcomePopup is passed through as the action's argument.
     */
    fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup): NavDirections =
        NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)
  }
}
