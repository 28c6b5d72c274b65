/*
 * Navigation helpers for this dialog that forward each call to the matching global action in
 * NavGraphDirections, so the dialog can reach those destinations under its own name. The private
 * constructor leaves only the companion functions usable.
 */
package se.meldenia.scanandpay.ui.scan.changestore

import androidx.navigation.NavDirections
import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections

class CancelPurchaseBottomSheetDialogDirections private constructor() {
    companion object {

        fun actionGlobalCheckoutCancelledFragment(): NavDirections {
            return NavGraphDirections.actionGlobalCheckoutCancelledFragment()
        }

        fun actionGlobalCheckoutCompletedFragment(): NavDirections {
            return NavGraphDirections.actionGlobalCheckoutCompletedFragment()
        }

        fun actionGlobalErrorReportPopup(): NavDirections {
            return NavGraphDirections.actionGlobalErrorReportPopup()
        }

        /**
         * Without an argument, -1 is passed on as forceLogoutReason.
         */
        fun actionGlobalGuideFragment(forceLogoutReason: Int = -1): NavDirections {
            return NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)
        }

        /**
         * The three strings are passed through unchanged, in the same order.
         */
        fun actionGlobalToOmbeaSurveyDialogFragment(path: String, storeID: String, option: String): NavDirections {
            return NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID, option)
        }

        fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup?): NavDirections {
            return NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)
        }
    }
}
