/*
 * Builds the NavDirections objects used to navigate from the checkout-completed screen. Each
 * factory either delegates to the matching global action in NavGraphDirections or returns a local
 * action bound to an R.id action. Only the purchase-details action carries an argument, packed
 * into a Bundle under the key paymentId. The other local actions use ActionOnlyNavDirections with
 * no arguments. The private constructor leaves the companion object as the only entry point.
 */
package se.meldenia.scanandpay.ui.checkout.completed

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.NavGraphDirections
import se.meldenia.scanandpay.module.R

class CheckoutCompletedFragmentDirections private constructor() {
    /**
     * A data class, so two directions with the same paymentId compare equal. The Bundle is built
     * afresh on every read of arguments.
     */
    private data class ActionCheckoutCompletedFragmentToPurchaseDetailsFragment(val paymentId: String) : NavDirections {
        override val actionId: Int = R.id.action_checkoutCompletedFragment_to_purchaseDetailsFragment

        @Suppress("UNUSED")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("paymentId", this.paymentId)
                return result
            }
    }

    companion object {
        fun actionGlobalErrorReportPopup(): NavDirections {
            return NavGraphDirections.actionGlobalErrorReportPopup()
        }

        fun actionCheckoutCompletedFragmentToPurchaseDetailsFragment(paymentId: String): NavDirections {
            return ActionCheckoutCompletedFragmentToPurchaseDetailsFragment(paymentId)
        }

        fun actionCheckoutCompletedFragmentToScanFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_checkoutCompletedFragment_to_scanFragment)
        }

        fun actionGlobalCheckoutCancelledFragment(): NavDirections {
            return NavGraphDirections.actionGlobalCheckoutCancelledFragment()
        }

        fun actionGlobalCheckoutCompletedFragment(): NavDirections {
            return NavGraphDirections.actionGlobalCheckoutCompletedFragment()
        }

        fun actionCheckoutCompletedFragmentToBankIdLoginFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_checkoutCompletedFragment_to_bankIdLoginFragment)
        }

        /**
         * Passes all three strings, in the same order, to the global survey action.
         */
        fun actionGlobalToOmbeaSurveyDialogFragment(path: String, storeID: String, option: String): NavDirections {
            return NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(path, storeID, option)
        }

        /**
         * A null popup is forwarded as is.
         */
        fun actionGlobalToWelcomePopupDialogFragment(welcomePopup: WelcomePopup?): NavDirections {
            return NavGraphDirections.actionGlobalToWelcomePopupDialogFragment(welcomePopup)
        }

        /**
         * When the caller gives no reason, -1 is passed through unchanged.
         */
        fun actionGlobalGuideFragment(forceLogoutReason: Int = -1): NavDirections {
            return NavGraphDirections.actionGlobalGuideFragment(forceLogoutReason)
        }
    }
}
