/*
 * Bottom sheet that asks the user to confirm cancelling a purchase. Confirming navigates to the
 * checkout-cancelled screen, starts deleting the locally stored receipt and closes the sheet,
 * while closing only dismisses it. The communication handler comes from the activity's Dagger
 * component in onCreate, and the view binding receives this fragment as its controller.
 */
package se.meldenia.scanandpay.ui.scan.changestore

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetCancelPurchaseBinding
import se.meldenia.scanandpay.store.CommunicationHandler
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.extensions.navigateSafe

class CancelPurchaseBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        val TAG = CancelPurchaseBottomSheetDialog::class.java.simpleName
    }

    @Inject
    lateinit var communicationHandler: CommunicationHandler

    override fun getTheme(): Int = R.style.SnpCustomBottomSheetDialogTheme

    fun onCloseDialogClicked() {
        dismiss()
    }

    /**
     * Navigation happens before the deletion finishes, and the delete result is only logged: the
     * first lambda handles errors and the second handles completion.
     */
    fun onConfirmClicked() {
        navigateSafe(R.id.action_global_checkoutCancelledFragment)
        communicationHandler.deleteLocalReceipt().subscribeBy({
            ScanAndPayLog.errorLog(TAG, "Could delete local receipt", it)
        }) {
            ScanAndPayLog.infoLog(TAG, "Deleted local receipt")
        }
        dismiss()
    }

    /**
     * Injection is skipped if the host is not MainActivity or has no component. In that case
     * communicationHandler stays uninitialised, and onConfirmClicked would throw on access.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = SnpFragmentBottomSheetCancelPurchaseBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.controller = this
        return binding.root
    }
}
