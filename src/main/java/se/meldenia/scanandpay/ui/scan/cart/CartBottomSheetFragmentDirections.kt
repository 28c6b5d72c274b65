/*
 * Supplies the cart bottom sheet with its global navigation actions by forwarding each call to
 * NavGraphDirections, so callers get a ready NavDirections. The private constructor leaves the
 * companion functions as the only way in.
 */
package se.meldenia.scanandpay.ui.scan.cart

import androidx.navigation.NavDirections
import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections

class CartBottomSheetFragmentDirections private constructor() {
  companion object {
    /**
     * forceLogoutReason falls back to -1 when the caller gives none.
     */
    fun actionGlobalGuideFragment(
      forceLogoutReason: Int = -1): NavDirections = NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

    fun actionGlobalErrorReportPopup(): NavDirections = NavGraphDirections.actionGlobalErrorReportPopup()

    /**
     * The three strings are passed on unchanged and in the same order.
     */
    fun actionGlobalToOmbeaSurveyDialogFragment(
      path: String,
      storeID: String,
      option: String): NavDirections = NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path,
        storeID, option)

    fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup?): NavDirections =
        NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)

    fun actionGlobalCheckoutCompletedFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCompletedFragment()

    fun actionGlobalCheckoutCancelledFragment(): NavDirections =
        NavGraphDirections.actionGlobalCheckoutCancelledFragment()
  }
}
