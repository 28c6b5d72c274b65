/*
 * Exposes the navigation graph's global actions for the map sheet, and it adds no actions of its
 * own. Each call forwards to NavGraphDirections, so this screen gets the same NavDirections and
 * the same defaults as any other caller.
 */
package se.meldenia.scanandpay.ui.scan.choosestore

import androidx.navigation.NavDirections

import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections

class MapBottomSheetDialogFragmentDirections private constructor() {
  companion object {
    fun actionGlobalCheckoutCancelledFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCancelledFragment()

    fun actionGlobalCheckoutCompletedFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCompletedFragment()

    fun actionGlobalErrorReportPopup(): NavDirections =
        NavGraphDirections.actionGlobalErrorReportPopup()

    /**
     * When the caller passes nothing, forceLogoutReason is -1. The value is forwarded unchanged.
     */
    fun actionGlobalGuideFragment(
      forceLogoutReason: Int = -1
    ): NavDirections = NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

    /**
     * path, storeID and option are forwarded in that order with no checks.
     */
    fun actionGlobalToOmbeaSurveyDialogFragment(
      path: kotlin.String,
      storeID: kotlin.String,
      option: kotlin.String
    ): NavDirections = NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID,
        option)

    fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup): NavDirections =
        NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)
  }
}
