/*
 * Builds NavDirections for the login review screen: one local action to the scan screen, plus
 * global actions forwarded unchanged to NavGraphDirections so callers can reach them through this
 * class. The private constructor leaves only the companion functions usable.
 */
package se.meldenia.scanandpay.ui.guide.review

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections
import se.meldenia.scanandpay.module.R

class LoginReviewFragmentDirections private constructor() {
    companion object {
        /**
         * Carries only the action id, with no arguments.
         */
        fun actionLoginReviewFragmentToScanFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_loginReviewFragment_to_scanFragment)
        fun actionGlobalErrorReportPopup(): NavDirections = NavGraphDirections.actionGlobalErrorReportPopup()
        fun actionGlobalCheckoutCancelledFragment(): NavDirections = NavGraphDirections.actionGlobalCheckoutCancelledFragment()
        /**
         * forceLogoutReason is -1 when omitted and is passed through as is.
         */
        fun actionGlobalGuideFragment(forceLogoutReason: Int = -1) = NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)
        fun actionGlobalCheckoutCompletedFragment() = NavGraphDirections.actionGlobalCheckoutCompletedFragment()
        fun actionGlobalToOmbeaSurveyDialogFragment(path: String, storeID: String, option: String) = NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID, option)
        fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup?) = NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)
    }
}
