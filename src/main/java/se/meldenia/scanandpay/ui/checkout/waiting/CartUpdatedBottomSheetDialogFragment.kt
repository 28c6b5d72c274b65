/*
 * Shows a bottom sheet asking whether to continue checkout after the cart changed, and hands the
 * answer back to the screen below it. resumePurchase or cancelPurchase sets accepted and pops the
 * back stack. The pop dismisses the sheet, and onDismiss writes accepted into the previous entry's
 * saved state under CART_UPDATE_RESULT. The injection in onCreate has to finish before
 * onCreateView reads receiptViewModel.
 */
package se.meldenia.scanandpay.ui.checkout.waiting

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetCartUpdatedBinding
import se.meldenia.scanandpay.ui.shared.viewmodels.ReceiptViewModel

class CartUpdatedBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val CART_UPDATE_RESULT = "cart_update_result"
    }

    private val TAG = CartUpdatedBottomSheetDialogFragment::class.java.simpleName

    /**
     * Defaults to false, so any dismissal that does not go through resumePurchase, such as a swipe
     * or back press, is reported as declined.
     */
    private var accepted = false

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory
    /**
     * Resolved lazily on first access in onCreateView; if the activity is not a MainActivity,
     * injection is skipped and reading the lateinit factory throws.
     */
    private val receiptViewModel by activityViewModels<ReceiptViewModel>() { viewModelFactory }

    fun cancelPurchase() {
        accepted = false
        findNavController().popBackStack()
    }

    override fun getTheme(): Int = R.style.SnpCustomBottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        (activity as? MainActivity)
            ?.scanAndPayComponent
            ?.inject(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = SnpFragmentBottomSheetCartUpdatedBinding.inflate(inflater).apply {
            lifecycleOwner = this@CartUpdatedBottomSheetDialogFragment
            controller = this@CartUpdatedBottomSheetDialogFragment
            viewModel = receiptViewModel
        }
        return binding.root
    }

    /**
     * By the time this runs after either button, accepted is already set; with no previous back
     * stack entry, nothing is written.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Propagate the callback result to the next backstack entry
        findNavController().previousBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(CART_UPDATE_RESULT)?.value = accepted
    }

    fun resumePurchase() {
        accepted = true
        findNavController().popBackStack()
    }

}
