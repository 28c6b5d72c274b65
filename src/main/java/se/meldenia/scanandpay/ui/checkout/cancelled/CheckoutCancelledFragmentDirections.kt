/*
 * Navigation actions available from the checkout-cancelled screen, each returned as NavDirections
 * for a NavController. Only the BankID login action belongs to this screen. The global actions
 * delegate to NavGraphDirections, so they resolve to the same graph-level actions wherever they
 * are built.
 */
package se.meldenia.scanandpay.ui.checkout.cancelled

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections
import se.meldenia.scanandpay.module.R

public class CheckoutCancelledFragmentDirections private constructor() {
    public companion object {
        public fun actionCheckoutCancelledFragmentToBankIdLoginFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_checkoutCancelledFragment_to_bankIdLoginFragment)

        public fun actionGlobalCheckoutCancelledFragment(): NavDirections =
            NavGraphDirections.actionGlobalCheckoutCancelledFragment()

        /**
         * When no reason is passed, -1 is forwarded as the argument.
         */
        public fun actionGlobalGuideFragment(forceLogoutReason: Int = -1): NavDirections =
            NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

        public fun actionGlobalErrorReportPopup(): NavDirections =
            NavGraphDirections.actionGlobalErrorReportPopup()

        public fun actionGlobalCheckoutCompletedFragment(): NavDirections =
            NavGraphDirections.actionGlobalCheckoutCompletedFragment()

        public fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup?): NavDirections =
            NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)

        /**
         * All three strings are forwarded unchanged and in the same order to the graph-level
         * action.
         */
        public fun actionGlobalToOmbeaSurveyDialogFragment(
            path: String,
            storeID: String,
            option: String,
        ): NavDirections =
            NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID,
                option)
    }
}
