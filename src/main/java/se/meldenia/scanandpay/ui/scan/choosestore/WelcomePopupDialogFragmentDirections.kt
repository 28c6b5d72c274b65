/*
 * Lists the navigation actions available from the welcome popup dialog, each delegating to
 * NavGraphDirections with its arguments passed through unchanged. The private constructor leaves
 * the companion object as the only way to reach them.
 */
package se.meldenia.scanandpay.ui.scan.choosestore

import androidx.navigation.NavDirections

import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections

class WelcomePopupDialogFragmentDirections private constructor() {
  companion object {
    /**
     * When callers omit forceLogoutReason, -1 is sent.
     */
    fun actionGlobalGuideFragment(forceLogoutReason: Int = -1): NavDirections =
        NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

    fun actionGlobalCheckoutCancelledFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCancelledFragment()

    fun actionGlobalCheckoutCompletedFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCompletedFragment()

    fun actionGlobalErrorReportPopup(): NavDirections =
        NavGraphDirections.actionGlobalErrorReportPopup()

    /**
     * Accepts null, which reaches the dialog as args with no popup to bind.
     */
    fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup?): NavDirections =
        NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)

    fun actionGlobalToOmbeaSurveyDialogFragment(
        path: String,
        storeID: String,
        option: String
    ): NavDirections = NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID,
        option)
  }
}
