package se.meldenia.scanandpay.ui.scan.cart

import e5.v_2
import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections

/**
 * Forwards to the shared NavGraphDirections so the cart sheet can reach the global destinations
 * without its own copies of these actions.
 */
class CartBottomSheetFragmentDirections private constructor() {
  companion object {
    /**
     * The default -1 is passed through unchanged when no logout reason is given.
     */
    fun actionGlobalGuideFragment(
      forceLogoutReason: Int = -1): v_2 = NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

    fun actionGlobalErrorReportPopup(): v_2 = NavGraphDirections.actionGlobalErrorReportPopup()

    fun actionGlobalToOmbeaSurveyDialogFragment(
      path: String,
      storeID: String,
      option: String): v_2 = NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path,
        storeID, option)

    fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup?): v_2 =
        NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)

    fun actionGlobalCheckoutCompletedFragment(): v_2 =
        NavGraphDirections.actionGlobalCheckoutCompletedFragment()

    fun actionGlobalCheckoutCancelledFragment(): v_2 =
        NavGraphDirections.actionGlobalCheckoutCancelledFragment()
  }
}
