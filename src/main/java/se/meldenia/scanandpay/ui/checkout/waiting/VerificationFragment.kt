/*
 * Shows a verification screen with a QR code of the control id while the checkout view model
 * tracks the control status, and reacts to each status change. Status observations go through
 * handleControlStatus: COMPLETED moves on to payment, UPDATED refreshes the receipt and leaves
 * this screen, and any other status shows a dialog that ends by aborting the payment. Aborting
 * returns to the scan screen. Status checking runs between onStart and onStop. The factory is
 * injected in onCreate, before the lazy view model is first read in onCreateView.
 */
package se.meldenia.scanandpay.ui.checkout.waiting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentVerificationBinding
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaControlStatus
import se.meldenia.scanandpay.util.extensions.navigateSafe
import se.meldenia.scanandpay.util.ignoreOnBackPressed

class VerificationFragment : Fragment() {

    private val TAG = VerificationFragment::class.java.simpleName

    /**
     * Scoped to checkout_graph, so this instance is shared with other fragments in that graph. It
     * is created lazily, on first read, using the injected factory.
     */
    private val viewModel: CheckoutWaitingForPaymentViewModel by navGraphViewModels(R.id.checkout_graph) { viewModelFactory }
    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    private var _binding: SnpFragmentVerificationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it after _binding is cleared
     * throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SnpFragmentVerificationBinding.inflate(inflater)
        // Lets LiveData bound in the layout follow the view lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.controller = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers tied to viewLifecycleOwner are removed when the view is destroyed and
        // registered again if the view is recreated.
        viewModel.checkoutControlStatus.observe(viewLifecycleOwner) {
            handleControlStatus(it)
        }
        viewModel.paymentError.observe(viewLifecycleOwner) {
            onCheckoutError(it)
        }
        viewModel.verificationIds.observe(viewLifecycleOwner) {
            binding.verificationQr.content = it.controlId
        }
    }

    /**
     * Any status other than COMPLETED or UPDATED is treated as a failed control.
     */
    fun handleControlStatus(status: ExtendaControlStatus) {
        when (status) {
            ExtendaControlStatus.COMPLETED -> resumePayment()
            ExtendaControlStatus.UPDATED -> onCartUpdated()
            else -> onCheckoutError(ScanAndPayException.PaymentGetControlStatusFailedException)
        }
    }

    private fun onCartUpdated() {
        // Registers an observer on the LiveData returned for this call; a retry from
        // showRefreshReceiptError calls this again.
        viewModel.refreshReceiptAndUpdateCheckout().observe(viewLifecycleOwner) { success ->
            if (success) {
                // If another destination sits above this one, it is popped together with the
                // verification screen. Otherwise only this screen is popped. Either way navigation
                // lands on whatever preceded verification.
                if (findNavController().currentDestination?.id != R.id.verificationFragment) {
                    findNavController().popBackStack(R.id.verificationFragment, true)
                } else {
                    findNavController().popBackStack()
                }
            } else {
                showRefreshReceiptError()
            }
        }
    }

    /**
     * Only the two control-status exceptions produce a dialog; null or any other throwable is
     * ignored. It returns early when detached, because the dialog needs a Context.
     */
    fun onCheckoutError(e: Throwable?) {
        val ctx = context ?: return
        // Recoverable case: the dialog cannot be cancelled, so the user must choose between
        // aborting and checking the status again.
        if (e is ScanAndPayException.PaymentGetControlStatusException) {
            MaterialAlertDialogBuilder(ctx)
                .setTitle(R.string.snp_control_status_error_dialog_title)
                .setMessage(R.string.snp_control_status_error_dialog_message)
                .setCancelable(false)
                .setNegativeButton(R.string.snp_payment_error_dialog_clear_cart_message) { _, _ -> abortPayment() }
                .setPositiveButton(R.string.snp_control_status_error_positive_dialog_button) { _, _ -> viewModel.checkControlStatus() }
                .show()
        } else if (e is ScanAndPayException.PaymentGetControlStatusFailedException) {
            // Terminal case: the neutral button has no handler of its own, but the dismiss
            // listener runs abortPayment however the dialog closes.
            MaterialAlertDialogBuilder(ctx)
                .setTitle(R.string.snp_control_status_failed_dialog_title)
                .setMessage(R.string.snp_control_status_failed_dialog_message)
                .setNeutralButton(R.string.snp_payment_error_dialog_clear_cart_message, null)
                .setOnDismissListener { abortPayment() }
                .show()
        }
    }

    private fun resumePayment() {
        viewModel.paymentTypeUsedToCheckout
        val action = VerificationFragmentDirections.actionVerificationFragmentToPaymentFragment()
        navigateSafe(action, currentDestinationId = R.id.verificationFragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ignoreOnBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    /**
     * Starts checking each time the fragment becomes visible, so checking resumes after the app
     * returns from the background.
     */
    override fun onStart() {
        super.onStart()
        viewModel.checkControlStatus()
    }

    override fun onStop() {
        super.onStop()
        viewModel.pauseControlStatus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun abortPayment() {
        viewModel.abortPayment()
        // findNavController needs the fragment to be attached, so the pop is skipped when it
        // isn't; the view model abort still runs.
        if (isAdded) {
            // inclusive = false keeps scanFragment on the stack as the new top.
            findNavController().popBackStack(R.id.scanFragment, false)
        }
    }

    /**
     * Retry calls onCartUpdated again, repeating the receipt refresh.
     */
    private fun showRefreshReceiptError() {
        val ctx = context ?: return
        MaterialAlertDialogBuilder(ctx)
            .setTitle(R.string.snp_control_status_error_dialog_title)
            .setMessage(R.string.snp_control_status_error_dialog_message)
            .setCancelable(false)
            .setNegativeButton(R.string.snp_payment_error_dialog_clear_cart_message) { _, _ -> abortPayment() }
            .setPositiveButton(R.string.snp_checkout_verification_retry) { _, _ -> onCartUpdated() }
            .show()
    }
}
