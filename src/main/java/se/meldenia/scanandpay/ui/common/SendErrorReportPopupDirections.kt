/*
 * Navigation directions reachable from the error report popup. Each one forwards to the matching
 * global action in NavGraphDirections, and arguments pass through unchanged. The private
 * constructor leaves only the companion functions for callers.
 */
package se.meldenia.scanandpay.ui.common

import androidx.navigation.NavDirections
import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections

class SendErrorReportPopupDirections private constructor() {
    companion object {
        fun actionGlobalCheckoutCancelledFragment(): NavDirections =
            NavGraphDirections.actionGlobalCheckoutCancelledFragment()

        fun actionGlobalCheckoutCompletedFragment(): NavDirections =
            NavGraphDirections.actionGlobalCheckoutCompletedFragment()

        fun actionGlobalErrorReportPopup(): NavDirections =
            NavGraphDirections.actionGlobalErrorReportPopup()

        /**
         * -1 is passed as forceLogoutReason when the caller gives none.
         */
        fun actionGlobalGuideFragment(forceLogoutReason: Int = -1): NavDirections =
            NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

        fun actionGlobalToOmbeaSurveyDialogFragment(
            path: String,
            storeID: String,
            option: String
        ): NavDirections =
            NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID, option)

        /**
         * welcomePopup may be null and is forwarded as is.
         */
        fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup?): NavDirections =
            NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)
    }
}
