/*
 * Builds navigation actions for the purchases screen. Most companion functions forward unchanged
 * to the shared NavGraphDirections global actions. The one local action is a private data class
 * that carries a payment id to the details destination. The constructor is private, so callers
 * reach every action through the companion functions.
 */
package se.meldenia.scanandpay.ui.purchase

import android.os.Bundle
import androidx.navigation.NavDirections
import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections
import se.meldenia.scanandpay.module.R

class PurchasesFragmentDirections private constructor() {
    companion object {
        /**
         * A forceLogoutReason of -1 is passed when the caller supplies none.
         */
        fun actionGlobalGuideFragment(forceLogoutReason: Int = -1): NavDirections = NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)

        fun actionGlobalCheckoutCancelledFragment(): NavDirections = NavGraphDirections.actionGlobalCheckoutCancelledFragment()

        fun actionGlobalCheckoutCompletedFragment(): NavDirections = NavGraphDirections.actionGlobalCheckoutCompletedFragment()

        fun actionGlobalErrorReportPopup(): NavDirections = NavGraphDirections.actionGlobalErrorReportPopup()

        fun actionGlobalToOmbeaSurveyDialogFragment(
            path: String,
            storeID: String,
            option: String,
        ): NavDirections = NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID, option)

        fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup): NavDirections = NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)

        /**
         * The private class is returned as plain NavDirections, so its type never leaves this
         * file.
         */
        fun actionPurchaseFragmentToPurchaseDetailsFragment(paymentId: String): NavDirections = ActionPurchaseFragmentToPurchaseDetailsFragment(paymentId)
    }

    private data class ActionPurchaseFragmentToPurchaseDetailsFragment(
        val paymentId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_purchaseFragment_to_purchaseDetailsFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // Navigation reads arguments by key name, so "paymentId" has to match the argument
                // name the details destination declares. A new Bundle is built on each access.
                putString("paymentId", this@ActionPurchaseFragmentToPurchaseDetailsFragment.paymentId)
            }
    }
}
