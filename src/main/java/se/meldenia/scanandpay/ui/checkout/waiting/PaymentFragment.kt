/*
 * Drives the checkout screen that waits for a payment to finish. It starts the payment through a
 * checkout view model, picks either a gift card charge or a regular payment, and hosts a Swedbank
 * Pay menu child fragment once a redirect URL arrives. Two view models scoped to the checkout nav
 * graph carry the shared state: one holds the payment flow and the other holds the receipt and
 * gift cards. Status polling runs between onStart and onStop. Payment errors become dialogs, and a
 * failed cancel leads to retry dialogs and then an abort dialog.
 */
package se.meldenia.scanandpay.ui.checkout.waiting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.ModuleOptions
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentPaymentBinding
import se.meldenia.scanandpay.remote.kobe.KobeConfiguration
import se.meldenia.scanandpay.ui.common.ApplyStatusBarTopMarginInsetListener
import se.meldenia.scanandpay.ui.shared.viewmodels.ReceiptViewModel
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.SecurityHelper
import se.meldenia.scanandpay.util.StyleParser
import se.meldenia.scanandpay.util.SwedbankPayUtil
import se.meldenia.scanandpay.util.extensions.navigateSafe
import se.meldenia.scanandpay.util.extensions.notNull
import se.meldenia.scanandpay.util.extensions.scale
import se.meldenia.scanandpay.util.ignoreOnBackPressed

class PaymentFragment : Fragment() {
    companion object {
        private val TAG = PaymentFragment::class.java.simpleName
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws a NullPointerException if
     * it is read outside that window, so each caller that may run later checks isAdded first.
     */
    private var _binding: SnpFragmentPaymentBinding? = null
    private val binding get() = _binding!!

    /**
     * Both view models are scoped to checkout_graph, so other fragments in that graph share them
     * and they outlive this fragment's view; they are built with the injected factory, so
     * injection in onCreate must come before the first access.
     */
    private val viewModel: CheckoutWaitingForPaymentViewModel by navGraphViewModels(R.id.checkout_graph) {
        viewModelFactory
    }
    private val receiptViewModel: ReceiptViewModel by navGraphViewModels(R.id.checkout_graph) {
        viewModelFactory
    }

    /**
     * Assigned only by inject in onCreate; if the host is not MainActivity or its component is
     * null, reading these lateinit fields throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: DaggerViewModelFactory

    lateinit var moduleOptions: ModuleOptions
    lateinit var securityHelper: SecurityHelper
    lateinit var swedbankPayUtil: SwedbankPayUtil

    /**
     * errorDialog is the last dialog shown, and errorDialogBuilder is replaced by each error
     * branch; the two together let showErrorDialogIfNoneIsShowing avoid stacking dialogs.
     */
    private var errorDialog: AlertDialog? = null
    private var errorDialogBuilder: MaterialAlertDialogBuilder? = null

    /**
     * Counts failed cancel attempts for this fragment instance; it is only incremented here, so it
     * picks between the retry and abort dialogs in onCancelTransactionResult.
     */
    private var cancelRetryCount = 0

    /**
     * Kept so a restart or onDestroyView can stop the endless dot animation.
     */
    private var dotAnimationDisposable: Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ignoreOnBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity is MainActivity) {
            (activity as MainActivity).scanAndPayComponent?.inject(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SnpFragmentPaymentBinding.inflate(inflater)
        // Using the view lifecycle owner stops LiveData bindings when the view is destroyed, even
        // though the fragment itself lives on.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.viewModel = viewModel
        // Exposes this fragment to the layout so data binding can call its public methods, such as
        // cancelSwpMenuCheckout.
        binding.controller = this

        // Started here because it needs the inflated progress circles.
        startDotAnimation()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposed before the binding is cleared, so the repeating scale animations stop touching
        // views of a destroyed layout.
        dotAnimationDisposable?.dispose()
        dotAnimationDisposable = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setOnApplyWindowInsetsListener(ApplyStatusBarTopMarginInsetListener())

        // initPayment runs once per view creation; the observer below starts the actual charge
        // once initPaymentComplete turns true.
        viewModel.initPayment()
        viewModel.initPaymentComplete.observe(viewLifecycleOwner) { isComplete ->
            if (isComplete) {
                // A non-empty gift card list means the first card is charged against the receipt
                // sum; a null or empty list starts the regular payment instead.
                if (receiptViewModel.giftCards.value != null && !receiptViewModel.giftCards.value.isNullOrEmpty()) {
                    receiptViewModel.giftCards.value?.firstOrNull()
                        ?.let {
                            viewModel.startGiftCardPayment(
                                receiptViewModel.getReceiptSum(),
                                it
                            )
                        }
                } else {
                    viewModel.startPayment()
                }
            }
        }
        // Any emission from paymentResult navigates to the completed screen, whatever its value.
        viewModel.paymentResult.observe(this.viewLifecycleOwner) {
            onPaymentComplete()
        }
        viewModel.paymentComplete.observe(this.viewLifecycleOwner) { isComplete ->
            if (isComplete) {
                // After one payment step, adjustGiftCards gets the remaining cost; true means the
                // first card of the list is charged next, false means the regular payment covers
                // the rest.
                if (receiptViewModel.adjustGiftCards(viewModel.remainingCost)) {
                    receiptViewModel.giftCards.value?.firstOrNull()?.let {
                        viewModel.startGiftCardPayment(
                            receiptViewModel.getReceiptSum(),
                            it
                        )
                    }
                } else {
                    viewModel.startPayment()
                }
            }
        }
        // distinctUntilChanged drops a repeated URL and notNull drops nulls, so the menu is set up
        // at most once per new URL.
        viewModel.paymentSwedbankPayRedirectUrl.distinctUntilChanged().notNull().observe(this.viewLifecycleOwner) { url ->
            showSwedBankPay(url)
        }
        viewModel.paymentError.observe(this.viewLifecycleOwner) { t ->
            onPaymentError(t)
        }
        viewModel.cancelTransactionResult.observe(this.viewLifecycleOwner) { success ->
            onCancelTransactionResult(success)
        }
        // The text depends only on isFinished: true shows the waiting text and false shows the
        // preparing text; the gift card flag and the payment type both resolve to the same string.
        viewModel.startPaymentComplete.observe(this.viewLifecycleOwner) { isFinished ->
            if (isFinished) {
                if (receiptViewModel.giftCardPayment.value == true) {
                    binding.progress.description.text =
                        getString(R.string.snp_checkout_waiting_for_payment)
                } else{
                    binding.progress.description.text = when (viewModel.paymentTypeUsedToCheckout) {
                        else -> getString(R.string.snp_checkout_waiting_for_payment)
                    }
                }
            } else {
                if (receiptViewModel.giftCardPayment.value == true) {
                    binding.progress.description.text = getString(R.string.snp_checkout_preparing_payment)
                } else {
                    binding.progress.description.text =
                        when (viewModel.paymentTypeUsedToCheckout) {
                            else -> getString(R.string.snp_checkout_preparing_payment)
                        }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Each resume calls startDelayedAbortPayment again, so the delayed abort option restarts
        // whenever the screen comes back.
        showDelayedAbortPaymentSubTitle()
    }

    override fun onStart() {
        super.onStart()

        // Paired with onStop, so the status is polled only while the fragment is started.
        viewModel.pollPaymentStatus()
    }

    override fun onStop() {
        super.onStop()

        viewModel.pausePollPaymentStatus()
    }

    /**
     * Used for aborted or failed card payments and for other errors; polling is paused before the
     * cancel, so status polling does not compete with it, and the result arrives through
     * cancelTransactionResult.
     */
    private fun cancelKobeCheckout() {
        ScanAndPayLog.debugLog(TAG, "cancelKobeCheckout")
        if (isAdded) {
            binding.progress.description.text =
                getString(R.string.snp_checkout_waiting_for_cancel_transaction)
            // show option to abort payment, if checkout hangs for too long
            showDelayedAbortPaymentSubTitle()
            viewModel.pausePollPaymentStatus()
            viewModel.tryCancelTransaction()
        }
    }

    /**
     * Public so the layout can reach it through the controller variable; it hides the payment menu
     * but does not pause polling before cancelling.
     */
    fun cancelSwpMenuCheckout() {
        ScanAndPayLog.debugLog(TAG, "cancelSwpMenuCheckout")
        if (isAdded) {
            binding.swpMenuPaymentLayout.visibility = View.GONE
            binding.progress.description.text =
                getString(R.string.snp_checkout_waiting_for_cancel_transaction)
            // show option to abort payment, if checkout hangs for too long
            showDelayedAbortPaymentSubTitle()
            viewModel.tryCancelTransaction()
        }
    }

    /**
     * The view model is told to abort even when the fragment is detached; navigation back to
     * scanFragment, which stays on the stack, happens only while the fragment is added.
     */
    private fun abortPayment() {
        viewModel.abortPayment()
        if (isAdded) {
            findNavController().popBackStack(R.id.scanFragment, false)
        }
    }

    private fun onPaymentComplete() {
        navigateSafe(R.id.action_global_checkoutCompletedFragment)
    }

    /**
     * Chooses a reaction by exception type; each dialog branch builds a builder with
     * setCancelable(false) and shows it only if no other error dialog is visible.
     */
    private fun onPaymentError(t: Throwable) {
        if (t is ScanAndPayException.PaymentGetKobePaymentAbortedException) {
            cancelKobeCheckout()
        } else if (t is ScanAndPayException.PaymentGetPaymentStatusPausedException || t is ScanAndPayException.PaymentGetControlStatusException || t is ScanAndPayException.PaymentGetKobePaymentUserCancelException) {
            // Paused polling, control status and user cancel errors are dropped here without a
            // dialog.
            return // Ignore these errors here
        } else if (t is ScanAndPayException.PaymentInitPaymentException || t is ScanAndPayException.PaymentInitiatePaymentException) {
            // Failure to set up the payment: the negative button aborts to the scan screen, and
            // the positive button retries as described below.
            context?.let { ctx ->
                errorDialogBuilder = MaterialAlertDialogBuilder(ctx).setTitle(R.string.snp_initiate_payment_error_dialog_title)
                    .setMessage(R.string.snp_initiate_payment_error_dialog_message)
                    .setCancelable(false)
                    .setNegativeButton(R.string.snp_payment_error_dialog_clear_cart_message) { _, _ ->
                        abortPayment()
                    }
                    .setPositiveButton(R.string.snp_payment_error_dialog_retry_message) { _, _ ->
                        receiptViewModel.giftCards.value.orEmpty().let {
                            if (it.isNotEmpty()) {
                                viewModel.startGiftCardPayment(
                                    receiptViewModel.getReceiptSum(),
                                    it.first()
                                )
                            } else {
                                // Retry charges the first gift card again if any remain; with an
                                // empty or missing list it restarts init.
                                viewModel.initPayment()
                            }
                        }
                    }
                showErrorDialogIfNoneIsShowing()
            }
        } else if (t is ScanAndPayException.PaymentGetKobePaymentFailedException || t is ScanAndPayException.PaymentGetKobePaymentTimeoutException) {
            // For failed or timed-out payments, the negative button cancels the transaction on
            // failure but aborts at once on timeout.
            context?.let { ctx ->
                errorDialogBuilder = MaterialAlertDialogBuilder(ctx).setTitle(R.string.snp_initiate_payment_error_dialog_title)
                    .setMessage(R.string.snp_get_payment_failed_error_dialog_message)
                    .setCancelable(false)
                    .setNegativeButton(R.string.snp_get_payment_failed_error_dialog_cancel_message) { _, _ ->
                        if (t is ScanAndPayException.PaymentGetKobePaymentFailedException) {
                            cancelKobeCheckout()
                        } else {
                            abortPayment()
                        }
                    }
                    .setPositiveButton(R.string.snp_payment_error_dialog_retry_message) { _, _ ->
                        val giftCards = receiptViewModel.giftCards.value
                        // Without gift cards, polling resumes and the regular payment restarts;
                        // otherwise the first remaining card is charged again with the receipt
                        // sum.
                        if (giftCards == null || giftCards.isEmpty()) {
                            viewModel.pollPaymentStatus()
                            viewModel.startPayment()
                        } else {
                            receiptViewModel.giftCards.value?.let {
                                if (it.isNotEmpty()) {
                                    viewModel.startGiftCardPayment(
                                        receiptViewModel.getReceiptSum(),
                                        it.first()
                                    )
                                }
                            }
                        }
                    }
                showErrorDialogIfNoneIsShowing()
            }
        } else if (t is ScanAndPayException.PaymentGetKobePaymentRejectedException) {
            // A rejected payment offers a single button, which aborts the payment.
            context?.let { ctx ->
                errorDialogBuilder = MaterialAlertDialogBuilder(ctx).setTitle(R.string.snp_initiate_payment_error_dialog_title)
                    .setMessage(R.string.snp_get_payment_rejected_error_dialog_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.snp_get_payment_failed_error_dialog_cancel_message) { _, _ ->
                        abortPayment()
                    }
                showErrorDialogIfNoneIsShowing()
            }
        } else {
            // For any other error, the user either cancels the transaction or just resumes
            // polling.
            context?.let { ctx ->
                errorDialogBuilder = MaterialAlertDialogBuilder(ctx).setTitle(R.string.snp_initiate_payment_error_dialog_title)
                    .setMessage(R.string.snp_get_payment_failed_error_dialog_message)
                    .setCancelable(false)
                    .setNegativeButton(R.string.snp_get_payment_failed_error_dialog_cancel_message) { _, _ ->
                        cancelKobeCheckout()
                    }
                    .setPositiveButton(R.string.snp_payment_error_dialog_retry_message) { _, _ ->
                        viewModel.pollPaymentStatus()
                    }
                showErrorDialogIfNoneIsShowing()
            }
        }
    }

    private fun showAbortPaymentDialog() {
        // Not marked non-cancelable, so dismissing this dialog leaves the screen waiting without
        // aborting.
        context?.let { ctx ->
            MaterialAlertDialogBuilder(ctx).setTitle(R.string.snp_cancel_checkout_abort_dialog_title)
                .setMessage(R.string.snp_cancel_checkout_abort_dialog_message)
                .setPositiveButton(R.string.snp_cancel_checkout_abort_dialog_button) { _, _ ->
                    ScanAndPayLog.debugLog(
                        TAG,
                        "No more retry cancel transaction, do abort payment."
                    )
                    abortPayment()
                }
                .show()
        }
    }

    private fun showCancelTransactionRetryDialog() {
        // OK sends another cancel request, whose result comes back through
        // onCancelTransactionResult and raises the counter again on failure.
        context?.let { ctx ->
            MaterialAlertDialogBuilder(ctx).setTitle(R.string.snp_cancel_checkout_retry_dialog_title)
                .setMessage(R.string.snp_cancel_checkout_retry_dialog_message)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    ScanAndPayLog.debugLog(TAG, "Retry cancel transaction")
                    viewModel.tryCancelTransaction()
                }.show()
        }
    }

    private fun showSwedBankPay(url: String) {

        binding.swpMenuToolbar.visibility = View.VISIBLE

        // The child fragment is added only if the pay_frag container is empty, so a recreated view
        // or a new URL never stacks a second payment menu.
        val paymentFrag = childFragmentManager.findFragmentById(R.id.pay_frag)
        if (paymentFrag == null) {
            // The redirect URL and the environment's base URL travel to the SDK fragment as
            // userData; useBrowser(false) and checkoutV3(true) are set on the SDK's arguments
            // builder.
            val swedbankPay = KobeConfiguration(url, moduleOptions.getEnv().kobeBaseURL)

            val customizationBuilder =
                com.swedbankpay.mobilesdk.PaymentFragment.ArgumentsBuilder()
                    .useBrowser(false)
                    .checkoutV3(true)
                    .style(
                        StyleParser.parse(
                            swedbankPayUtil.paymentMenuStyling(
                                moduleOptions.getEnv().coopAkkuratFontUrl,
                                moduleOptions.getEnv().coopAkkuratBoldFontUrl
                            )
                        )
                    )
            val paymentFragment = SwpConfigFragment()
            paymentFragment.arguments = customizationBuilder.userData(swedbankPay).build()
            ScanAndPayLog.debugLog(TAG, "Swp menu payment fragment ${paymentFragment.arguments}")
            // commit is asynchronous, so findFragmentById may still return null until the
            // transaction runs.
            childFragmentManager.beginTransaction()
                .add(R.id.pay_frag, paymentFragment).commit()
        }
    }

    private fun showDelayedAbortPaymentSubTitle() {
        // The view model decides when the abort option appears.
        viewModel.startDelayedAbortPayment()
    }

    private fun onCancelTransactionResult(success: Boolean) {
        if (success) {
            // A successful cancel returns to scanFragment and keeps it on the back stack.
            findNavController().popBackStack(R.id.scanFragment, false)
        } else {
            // Example: the first and second failures show the retry dialog, and the third or any
            // later failure pauses polling and offers only the abort dialog.
            cancelRetryCount++
            if (cancelRetryCount == 1 || cancelRetryCount == 2) {
                showCancelTransactionRetryDialog()
            } else {
                viewModel.pausePollPaymentStatus()
                showAbortPaymentDialog()
            }
        }
    }

    private fun startDotAnimation() {
        dotAnimationDisposable?.dispose()
        // The circles are emitted at 0 ms, 500 ms and 1 s; each one then grows for 1000 ms and
        // shrinks for 1000 ms forever, which gives a staggered pulse.
        dotAnimationDisposable = Observable.mergeArray(
            Observable.just(binding.progress.startCircle),
            Observable.just(binding.progress.middleCircle).delay(
                500,
                TimeUnit.MILLISECONDS
            ),
            Observable.just(binding.progress.endCircle).delay(1, TimeUnit.SECONDS)
        )
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .flatMapCompletable { view ->
                view.scale(0f, 1f, 1000, true, true)
                    .andThen(view.scale(1f, 0f, 1000, true, false))
                    .repeat()
            }
            .subscribe()
    }

    private fun showErrorDialogIfNoneIsShowing() {
        // A new dialog appears only if none was shown or the last one was dismissed; otherwise the
        // newer builder is kept but not shown.
        if (errorDialog == null || (errorDialog?.isShowing == false)) {
            errorDialog = errorDialogBuilder?.show()
        }
    }
}
