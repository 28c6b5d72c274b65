/*
 * Gives the news popup its own Directions type for navigation by forwarding each call to the
 * matching global action in NavGraphDirections. The private constructor leaves only the companion
 * functions usable, and arguments pass through unchanged.
 */
package se.meldenia.scanandpay.ui.guide.news

import androidx.navigation.NavDirections
import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections

class NewsPopupDialogFragmentDirections private constructor() {
    companion object {
        fun actionGlobalCheckoutCancelledFragment(): NavDirections =
            NavGraphDirections.actionGlobalCheckoutCancelledFragment()

        fun actionGlobalCheckoutCompletedFragment(): NavDirections =
            NavGraphDirections.actionGlobalCheckoutCompletedFragment()

        fun actionGlobalErrorReportPopup(): NavDirections =
            NavGraphDirections.actionGlobalErrorReportPopup()

        /**
         * When the caller gives no reason, the default of -1 is forwarded.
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
         * A null welcomePopup is passed on as null; it is not replaced.
         */
        fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup?): NavDirections =
            NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)
    }
}
