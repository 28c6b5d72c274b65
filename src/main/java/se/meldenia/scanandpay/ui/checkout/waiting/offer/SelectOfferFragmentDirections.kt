/*
 * Factories for the three navigation actions that leave the voucher selection screen; each returns
 * directions that carry only an action ID and no arguments. The private constructor leaves the
 * companion functions as the only way to get them.
 */
package se.meldenia.scanandpay.ui.checkout.waiting.offer

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import se.meldenia.scanandpay.module.R

class SelectOfferFragmentDirections private constructor() {
    companion object {
        fun actionSelectVoucherFragmentToVerificationFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_selectVoucherFragment_to_verificationFragment)

        fun actionSelectVoucherFragmentToCartUpdatedBottomSheetDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_selectVoucherFragment_to_cartUpdatedBottomSheetDialogFragment)

        fun actionSelectVoucherFragmentToPaymentFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_selectVoucherFragment_to_paymentFragment)
    }
}
