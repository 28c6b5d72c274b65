/*
 * Supplies navigation directions for the verification screen; its single factory returns an
 * argument-free action to the payment screen.
 */
package se.meldenia.scanandpay.ui.checkout.waiting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import se.meldenia.scanandpay.module.R

class VerificationFragmentDirections private constructor() {
  companion object {
    fun actionVerificationFragmentToPaymentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_verificationFragment_to_paymentFragment)
  }
}
