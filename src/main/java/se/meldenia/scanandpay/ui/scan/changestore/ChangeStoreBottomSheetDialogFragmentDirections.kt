/*
 * Builds argument-free navigation directions for the two actions leaving the change-store sheet,
 * each wrapping only an action id in ActionOnlyNavDirections.
 */
package se.meldenia.scanandpay.ui.scan.changestore

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import se.meldenia.scanandpay.module.R

class ChangeStoreBottomSheetDialogFragmentDirections private constructor() {
    companion object {

        fun toCancelPurchaseBottomSheetDialog(): NavDirections {
            return ActionOnlyNavDirections(R.id.to_cancelPurchaseBottomSheetDialog)
        }

        fun toConfirmChangeStoreBottomSheetDialogFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.to_confirmChangeStoreBottomSheetDialogFragment)
        }
    }
}
