/*
 * Shows the checkout's selectable offers and gift cards, lets the user switch them on and off or
 * add a gift card by number, and then starts payment. It shares OfferViewModel,
 * CheckoutWaitingForPaymentViewModel and ReceiptViewModel with the rest of checkout_graph and
 * reacts to their LiveData. A new checkout status leads to the cart-updated sheet, to verification
 * or to payment. Payment and gift card errors open dialogs whose buttons retry, cancel or abort.
 * Focus on the gift card field is tied to keyboard visibility through a global layout listener,
 * which is added when the field gains focus and removed when focus is cleared or the view is
 * destroyed.
 */
package se.meldenia.scanandpay.ui.checkout.waiting.offer

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import se.meldenia.scanandpay.data.error.GiftCardError
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.data.model.domain.PaymentMethod
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentSelectOfferBinding
import se.meldenia.scanandpay.remote.extenda.model.DiscountStatus
import se.meldenia.scanandpay.remote.extenda.model.DiscountType
import se.meldenia.scanandpay.remote.extenda.service.responses.CheckoutReceiptResponse
import se.meldenia.scanandpay.remote.extenda.service.responses.ControlType
import se.meldenia.scanandpay.ui.checkout.waiting.CheckoutWaitingForPaymentViewModel
import se.meldenia.scanandpay.ui.common.ItemOffsetDecoration
import se.meldenia.scanandpay.ui.payment.components.GiftCardItem
import se.meldenia.scanandpay.ui.payment.components.OfferItem
import se.meldenia.scanandpay.ui.payment.components.PaymentMethodItem
import se.meldenia.scanandpay.ui.shared.viewmodels.OfferViewModel
import se.meldenia.scanandpay.ui.shared.viewmodels.ReceiptViewModel
import se.meldenia.scanandpay.util.DisplayUtil
import se.meldenia.scanandpay.util.KeyboardUtil
import se.meldenia.scanandpay.util.extensions.navigateSafe
import se.meldenia.scanandpay.util.extensions.scale
import se.meldenia.scanandpay.util.ignoreOnBackPressed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SelectOfferFragment :
    Fragment(),
    OnOfferToggledListener,
    OnGiftCardToggledListener {

    /**
     * Set in onCreateView and nulled in onDestroyView; the binding getter throws outside that
     * span.
     */
    private var _binding: SnpFragmentSelectOfferBinding? = null

    private val binding: SnpFragmentSelectOfferBinding
        get() = _binding!!

    /**
     * Records whether the keyboard was hidden on the previous layout pass while the gift card
     * field has focus. It starts as true and is reset to true on every clear, so the first pass
     * after focusing never closes the field.
     */
    private var previousKeyboardStateIsTrue: Boolean = true

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory
    /**
     * All three view models are scoped to checkout_graph, so every destination in that graph gets
     * the same instances. The factory lambda reads viewModelFactory on first access, so injection
     * in onCreate must come first.
     */
    private val viewModel: OfferViewModel by navGraphViewModels(R.id.checkout_graph) { viewModelFactory }
    private val checkoutViewModel: CheckoutWaitingForPaymentViewModel by navGraphViewModels(R.id.checkout_graph) { viewModelFactory }
    private val receiptViewModel: ReceiptViewModel by navGraphViewModels(R.id.checkout_graph) { viewModelFactory }

    @Inject
    lateinit var keyboardUtil: KeyboardUtil

    /**
     * Holds the recovery subscriptions made by retryRecovery.
     */
    private val disposables = CompositeDisposable()

    /**
     * Kept apart from disposables so the endless dot animation can be restarted and disposed with
     * the view.
     */
    private var dotAnimationDisposable: Disposable? = null

    /**
     * Waits for the view model's LiveData result. True pops back to scanFragment and keeps it.
     * False opens a dialog whose retry button calls this method again.
     */
    private fun cancelTransaction() {
        checkoutViewModel.cancelTransaction().observe(viewLifecycleOwner) { result ->
            if (result) {
                NavHostFragment.findNavController(this).popBackStack(R.id.scanFragment, false)
            } else {
                showCancelTransactionErrorDialog()
            }
        }
    }

    /**
     * Clears focus, hides the keyboard and marks editing as finished, then resets the keyboard
     * tracking and detaches the layout listener so the keyboard closing cannot trigger this again.
     */
    private fun clearGiftCardInputFocus() {
        binding.giftCardInputField.clearFocus()
        keyboardUtil.closeKeyboard(binding.giftCardInputField)
        viewModel.isEditingGiftCard.postValue(false)
        previousKeyboardStateIsTrue = true
        removeGlobalLayoutListener()
    }

    private fun handleCartUpdatedResult(accepted: Boolean) {
        // The key is removed before acting so the stored answer is not delivered again when the
        // LiveData is observed by a new view.
        NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle?.remove<Boolean>("cart_update_result")
        if (accepted) {
            checkoutViewModel.acceptUpdatedReceipt()
        } else {
            cancelTransaction()
        }
    }

    /**
     * Handles two groups of errors, and any other throwable is ignored. For a checkout or
     * missing-receipt failure, cancel pops one screen and retry repeats the same payment route.
     * For a recovery failure, cancel ends the transaction and returns to scan, and retry calls
     * retryRecovery.
     */
    private fun onCheckoutError(throwable: Throwable) {
        if (throwable is ScanAndPayException.MissingLocalReceipt ||
            throwable is ScanAndPayException.PaymentCheckoutException
        ) {

            val messageId = if (throwable is ScanAndPayException.PaymentCheckoutException) {
                R.string.snp_checkout_error_dialog_message
            } else {
                R.string.snp_initiate_payment_error_dialog_message
            }

            // Button callbacks can run after the fragment is detached, so navigation is guarded by
            // isAdded.
            context?.let {
                val self = this@SelectOfferFragment
                MaterialAlertDialogBuilder(it).apply {
                    setTitle(R.string.snp_initiate_payment_error_dialog_title)
                    setMessage(messageId)
                    setCancelable(false)
                    setNegativeButton(R.string.snp_payment_error_dialog_cancel_message) { _, _ ->
                        if (self.isAdded) {
                            NavHostFragment.findNavController(self).popBackStack()
                        }
                    }
                    setPositiveButton(R.string.snp_payment_error_dialog_retry_message) { _, _ ->
                        if (self.checkoutViewModel.paymentTypeUsedToCheckout == PaymentMethod.PaymentType.SWP_MENU) {
                            self.swpMenuPayment()
                        } else {
                            self.confirmPayment()
                        }
                    }
                }
                    .show()
            }
        } else if (throwable is ScanAndPayException.InitCheckoutRecoveryException ||
            throwable is ScanAndPayException.RecoveryException
        ) {
            context?.let {
                // InitCheckoutRecoveryException cancels the transaction. RecoveryException aborts
                // the payment and labels the button for emptying the cart.
                val isFirst = throwable is ScanAndPayException.InitCheckoutRecoveryException
                val buttonId = if (isFirst) {
                    R.string.snp_payment_error_dialog_cancel_message
                } else {
                    R.string.snp_payment_error_dialog_empty_cart_message
                }
                val self = this
                MaterialAlertDialogBuilder(it).apply {
                    setTitle(R.string.snp_initiate_payment_error_dialog_title)
                    setMessage(R.string.snp_checkout_error_dialog_message)
                    setCancelable(false)
                    setNegativeButton(buttonId) { _, _ ->
                        if (isFirst) {
                            self.checkoutViewModel.cancelTransaction()
                        } else {
                            self.checkoutViewModel.abortPayment()
                        }
                        if (self.isAdded) {
                            NavHostFragment.findNavController(self).popBackStack(R.id.scanFragment, false)
                        }
                    }
                    setPositiveButton(R.string.snp_payment_error_dialog_retry_message) { _, _ ->
                        self.retryRecovery()
                    }
                }
                    .show()
            }
        }
    }

    /**
     * A null status is ignored. receiptUpdated takes priority over the control types. A RESCAN or
     * AGE control goes to verification, and anything else goes to payment, with
     * selectVoucherFragment given as the current destination.
     */
    private fun onCheckoutStatus(checkoutReceipt: CheckoutReceiptResponse?) {
        checkoutReceipt ?: return
        if (checkoutReceipt.receiptUpdated) {
            navigateSafe(SelectOfferFragmentDirections.actionSelectVoucherFragmentToCartUpdatedBottomSheetDialogFragment())
        } else if (checkoutReceipt.controlTypes.contains(ControlType.RESCAN) ||
            checkoutReceipt.controlTypes.contains(ControlType.AGE)
        ) {
            navigateSafe(
                SelectOfferFragmentDirections
                    .actionSelectVoucherFragmentToVerificationFragment(),
                currentDestinationId = R.id.selectVoucherFragment
            )
        } else {
            navigateSafe(
                SelectOfferFragmentDirections
                    .actionSelectVoucherFragmentToPaymentFragment(),
                currentDestinationId = R.id.selectVoucherFragment
            )
        }
    }

    /**
     * The null check lets this run more than once, from both clearGiftCardInputFocus and
     * onDestroyView, without harm.
     */
    private fun removeGlobalLayoutListener() {
        if (globalLayoutListener != null) {
            activity
                ?.window
                ?.decorView
                ?.viewTreeObserver
                ?.removeOnGlobalLayoutListener(
                    globalLayoutListener
                )

            globalLayoutListener = null
        }
    }

    /**
     * On success it saves the payment type, ends the progress state and reloads the recovery
     * receipt. On failure it posts RecoveryException to paymentError, which comes back through
     * onCheckoutError as another retry dialog.
     */
    private fun retryRecovery() {
        checkoutViewModel.tryRecovery().subscribeBy(
            onComplete = {
                checkoutViewModel.saveSelectedPaymentType()
                checkoutViewModel.checkoutInProgress.postValue(false)
                checkoutViewModel.refreshRecoveryReceipt()
            },
            onError = {
                checkoutViewModel.paymentError.postValue(
                    ScanAndPayException.RecoveryException
                )
                checkoutViewModel.checkoutInProgress.postValue(false)
            }
        ).addTo(disposables)
    }

    /**
     * Set only while the gift card field has focus; removeGlobalLayoutListener detaches it and
     * sets it back to null.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Sets up a two-column vertical grid with item spacing and an OfferGridAdapter that uses this
     * fragment as both the offer and the gift card listener.
     */
    private fun setupOfferList(view: RecyclerView) {
        val context = requireContext()
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.setOrientation(GridLayoutManager.VERTICAL)

        val spacing: Int = 16
        view.addItemDecoration(ItemOffsetDecoration(spacing))

        val title = getString(R.string.snp_checkout_offers)
        val noOfferText = getString(R.string.snp_checkout_no_offers)
        adapter = OfferGridAdapter(title, noOfferText, this, this)

        // Headers and the "no offers" row span the whole width
        layoutManager.setSpanSizeLookup(
            object : GridLayoutManager.SpanSizeLookup() {
                // Looks up the adapter's view type for each position. For example, a header at 0
                // fills row one, offers at 1 and 2 share row two, and a "no offers" row again
                // takes both columns.
                override fun getSpanSize(position: Int): Int {
                    val type = adapter?.getItemViewType(position)

                    return if (type == R.layout.snp_list_item_header || type == R.layout.snp_list_item_no_offers) {
                        layoutManager.getSpanCount()
                    } else {
                        1
                    }
                }
            }
        )
        view.setLayoutManager(layoutManager)
        view.setAdapter(adapter)
    }

    /**
     * Retry runs cancelTransaction again. Cancel aborts the payment and returns to scanFragment
     * without waiting for a result.
     */
    private fun showCancelTransactionErrorDialog() {
        val context = context ?: return
        MaterialAlertDialogBuilder(context).apply {
            setTitle(R.string.snp_cart_updated_error_title)
            setMessage(R.string.snp_cart_updated_error_message)
            setPositiveButton(R.string.snp_cart_updated_error_retry) { _, _ ->
                cancelTransaction()
            }
            setNegativeButton(R.string.snp_cart_updated_error_cancel) { _, _ ->
                checkoutViewModel.abortPayment()
                NavHostFragment.findNavController(this@SelectOfferFragment).popBackStack(R.id.scanFragment, false)
            }
        }
            .show()
    }

    private fun startDotAnimation() {
        // Any running animation is disposed first so repeated calls do not stack loops.
        dotAnimationDisposable?.dispose()
        // The three circles are emitted at 0 ms, 500 ms and 1 s. Each one scales up and down over
        // 1000 ms per step and repeats forever, so the offset start times give a rolling wave. It
        // only stops when disposed.
        dotAnimationDisposable = Observable.mergeArray(
            Observable.just(binding.selectOfferProgress.startCircle),
            Observable.just(binding.selectOfferProgress.middleCircle).delay(500, TimeUnit.MILLISECONDS),
            Observable.just(binding.selectOfferProgress.endCircle).delay(1, TimeUnit.SECONDS)
        )
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .flatMapCompletable {
                it.scale(0.0f, 1.0f, 1000, true, true)
                    .andThen(it.scale(1.0f, 0.0f, 1000, true, false))
                    .repeat()
            }
            .subscribe()
    }

    /**
     * Sets an SWP_MENU method with an empty identifier and starts checkout right away.
     */
    private fun swpMenuPayment() {
        checkoutViewModel.setPaymentMethod(
            PaymentMethodItem(PaymentMethod("", PaymentMethod.PaymentType.SWP_MENU))
        )
        checkoutViewModel.checkout()
    }

    /**
     * Only sets the ZERO method without checking out. It runs when zeroCost turns true, and
     * confirmPayment then checks out with it.
     */
    private fun zeroPayment() {
        checkoutViewModel.setPaymentMethod(
            PaymentMethodItem(PaymentMethod("", PaymentMethod.PaymentType.ZERO))
        )
    }

    // Fragment variables

    private var adapter: OfferGridAdapter? = null

    /**
     * Does nothing for empty input. All whitespace is removed before the lookup, so "1234 5678" is
     * sent as "12345678". The call runs in a coroutine on the main dispatcher.
     */
    fun addGiftCard() {
        if (binding.giftCardInputField.editText?.text?.isNotEmpty() == true) {
            GlobalScope.launch(Dispatchers.Main) {
                viewModel.getGiftCard(
                    binding.giftCardInputField.editText?.text
                        .toString()
                        .filterNot { ch -> ch.isWhitespace() }
                )
            }
        }
    }

    /**
     * On clicked callback for the confirm payment button.
     */
    fun confirmPayment() {
        // zeroCost true checks out with the method set by zeroPayment. False or unset goes the
        // SWP_MENU route. The retry button in onCheckoutError also calls this.
        if (receiptViewModel.zeroCost.value == true) {
            checkoutViewModel.checkout()
        } else {
            swpMenuPayment()
        }
    }

    // Listeners

    // Called from databinding
    fun onCloseClicked() {
        // Pops only this destination, unlike the cancel paths, which return to scanFragment.
        NavHostFragment.findNavController(this).popBackStack()
    }

    // Generic item offer callback

    /**
     * This callback comes from [OfferGridAdapter].
     * Make the offer selection in [OfferViewModel].
     */
    override fun itemToggled(item: OfferItem) {
        // INACTIVE offers are activated and ACTIVE offers are deactivated; any other status, such
        // as UNAVAILABLE, has no effect here.
        when (item.status) {
            DiscountStatus.INACTIVE ->
                viewModel.activateOptionalDiscount(item)

            DiscountStatus.ACTIVE ->
                viewModel.deactivateOptionalDiscount(item)

            else -> {
            }
        }
    }

    // Gift card offer callback

    /**
     * This callback comes from [OfferGridAdapter].
     * Activate or deactivate the gift card in [OfferViewModel] and refresh its item.
     */
    override fun giftCardToggled(selected: Boolean, giftCardNumber: String) {
        if (selected) {
            viewModel.activateGiftCard(giftCardNumber)
        } else {
            viewModel.deactivateGiftCard(giftCardNumber)
        }

        // The index is -1 when there is no adapter or the card is not listed, and then no row is
        // refreshed.
        val index = adapter?.indexOf(giftCardNumber) ?: -1
        if (index > -1) {
            adapter?.notifyItemChanged(index)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs at attach time, before any view exists.
        ignoreOnBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mainActivity = activity as? MainActivity
        // Injection only happens when the host is MainActivity. Otherwise the lateinit fields stay
        // unset and reading the view models later throws.
        mainActivity?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SnpFragmentSelectOfferBinding.inflate(inflater)
        // Lets the layout's LiveData bindings follow the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.receiptViewModel = receiptViewModel
        binding.checkoutViewModel = checkoutViewModel
        // Exposes this fragment to the layout, which calls onCloseClicked and onGiftCardIconClick.
        binding.controller = this

        val self = this
        // Puts the top guideline at the status bar height plus 32dp. For example, a 24 px status
        // bar with 32dp equal to 64 px gives 88 px. The insets are consumed here and not passed
        // on.
        ViewCompat.setOnApplyWindowInsetsListener(binding.guidelineTop) { v: View, insets: WindowInsetsCompat ->
            val offset = DisplayUtil.convertDpToPixel(32.0f, requireContext()).toInt()

            val marginTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top + offset
            (v as Guideline).setGuidelineBegin(marginTop)
            WindowInsetsCompat.CONSUMED
        }

        // Only gaining focus is handled: it marks editing and attaches the keyboard watcher.
        // Losing focus is handled by clearGiftCardInputFocus.
        binding.giftCardInputField.editText?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                self.viewModel.isEditingGiftCard.postValue(true)

                val activity = binding.root.context as Activity

                self.globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                    // A pass that finds the keyboard hidden after a pass that found it shown means
                    // the user closed it, so the field is cleared. Example: focus leaves the flag
                    // true, the keyboard opens and the flag becomes false, then the keyboard
                    // closes and the field clears.
                    if (self.previousKeyboardStateIsTrue == false && self.keyboardUtil.isKeyboardHidden()) {
                        self.clearGiftCardInputFocus()
                    } else {
                        self.previousKeyboardStateIsTrue = keyboardUtil.isKeyboardHidden()
                    }
                }

                activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(
                    self.globalLayoutListener
                )
            }
        }

        // DONE submits the card and consumes the event. Other actions return false and keep their
        // default handling.
        binding.giftCardInputField.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) { // Received DONE event
                self.addGiftCard()
                true
            } else false
        }

        binding.giftCardInputField.editText?.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Posts whether any text is present; a null sequence posts null.
                    viewModel.isGiftCardInputComplete.postValue(s?.isNotEmpty())
                }
            }
        )

        binding.selectOfferConfirmPaymentButton.setOnClickListener {
            self.confirmPayment()
        }

        // Started for each new view and disposed in onDestroyView.
        startDotAnimation()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed through the activity window rather than the binding, and the
        // animation is disposed while its circle views still exist, before the binding is nulled.
        removeGlobalLayoutListener()
        dotAnimationDisposable?.dispose()
        dotAnimationDisposable = null
        _binding = null
    }

    // Called from databinding
    fun onGiftCardIconClick() {
        // Only a value of false starts editing; a true or unset value leaves it unchanged.
        if (viewModel.isEditingGiftCard.value == false) {
            viewModel.isEditingGiftCard.postValue(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen closes the keyboard and ends gift card editing.
        clearGiftCardInputFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val self = this

        val offerRecyclerView = binding.selectOfferRecyclerView
        setupOfferList(offerRecyclerView)

        // Any touch-down on the background throws away the typed number and closes the field. The
        // event is then passed to the view's own handling, and true is returned when no view is
        // given.
        binding.layout.setOnTouchListener { v: View?, event: MotionEvent? ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                binding.giftCardInputField.editText?.text?.clear()
                clearGiftCardInputFocus()
            }

            v?.onTouchEvent(event) ?: true
        }

        // Observers

        checkoutViewModel.checkoutStatus.observe(viewLifecycleOwner) { onCheckoutStatus(it) }
        checkoutViewModel.paymentError.observe(viewLifecycleOwner) { onCheckoutError(it) }

        // Only sets the progress text when a checkout starts; false leaves the text as it is.
        checkoutViewModel.checkoutInProgress.observe(viewLifecycleOwner) { inProgress ->
            if (inProgress) {
                self.binding.selectOfferProgress.description.text =
                    self.getString(R.string.snp_checkout_preparing_checkout)
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                self.binding.selectOfferProgress.description.text = ""
            }
        }

        // Sets the ZERO method ahead of time so confirmPayment can check out without a payment
        // choice.
        receiptViewModel.zeroCost.observe(viewLifecycleOwner) { isZeroCost ->
            if (isZeroCost) {
                zeroPayment()
            }
        }

        // Focus and the keyboard follow this flag, so other code opens or closes the field by
        // posting to it.
        viewModel.isEditingGiftCard.observe(
            viewLifecycleOwner,
            { isEditing ->
                if (isEditing) {
                    self.binding.giftCardInputField.editText?.requestFocus()
                    keyboardUtil.showKeyboard(self.binding.giftCardInputField.editText)
                } else {
                    self.binding.giftCardInputField.clearFocus()
                }
            }
        )

        // GENERIC errors get a dialog that can retry addGiftCard. DUPLICATE gets its own title,
        // and any other error is shown as the empty-input title.
        viewModel.giftCardError.observe(
            viewLifecycleOwner,
            {
                it?.let {
                    if (it == GiftCardError.GENERIC) {
                        context?.let { ctx ->
                            MaterialAlertDialogBuilder(ctx).apply {
                                setTitle(R.string.snp_gift_card_error_title)
                                setMessage(R.string.snp_gift_card_error_message)
                                setPositiveButton(R.string.snp_payment_error_dialog_retry_message) { _, _ ->
                                    addGiftCard()
                                }
                                setNegativeButton(R.string.snp_login_waiting_cancel) { _, _ -> /*do nothing*/ }
                            }
                                .show()
                        }
                    } else {
                        val messageId = if (it == GiftCardError.DUPLICATE) {
                            R.string.snp_gift_card_error_duplicate
                        } else {
                            R.string.snp_gift_card_error_empty
                        }
                        context?.let { ctx ->
                            MaterialAlertDialogBuilder(ctx).apply {
                                setTitle(messageId)
                                setNeutralButton(android.R.string.ok) { _, _ -> }
                            }
                                .show()
                        }
                    }
                    // Reset to null after showing, and null is skipped above, so each error is
                    // shown once and not again for a new view.
                    viewModel.giftCardError.value = null
                }
            }
        )

        viewModel.latestGiftCard.observe(
            viewLifecycleOwner,
            {
                // A newly added card ends editing and clears the input. The value is reset so the
                // card is handled only once.
                it?.let { giftCard ->
                    viewModel.isEditingGiftCard.postValue(false)
                    binding.giftCardInputField.editText?.text?.clear()
                    viewModel.latestGiftCard.value = null
                }
            }
        )

        // Applies the receipt sum to the gift cards in list order. With a sum of 300, a 200 card
        // gets min(200, max(0, -100)) = 0 left, and the sum drops to 100. A following 500 card
        // then gets 400 left. With no receipt the sum is 0 and every card keeps its full balance.
        viewModel.activeItems.observe(
            viewLifecycleOwner,
            { list ->
                if (list != null) {
                    // Update gift cards
                    var cardSum = receiptViewModel.receipt.value?.sum ?: 0
                    list
                        .forEach { discountItem ->
                            if (discountItem is GiftCardItem) {
                                discountItem.amountRemaining = min(
                                    discountItem.balanceAmount,
                                    max(0, discountItem.balanceAmount - cardSum)
                                )
                                cardSum = max(0, cardSum - discountItem.balanceAmount)
                            }
                        }

                    val giftCards = list
                        .filterIsInstance<GiftCardItem>()

                    // A copy of the gift card list is posted to the receipt view model.
                    receiptViewModel.giftCards.postValue(ArrayList(giftCards))
                }
            }
        )

        viewModel.items.observe(
            viewLifecycleOwner,
            {
                // List of items for display and selection

                adapter?.setList(it ?: listOf())
            }
        )

        // Receives the answer that the cart-updated sheet leaves under "cart_update_result".
        NavHostFragment.findNavController(self).currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Boolean>("cart_update_result")
            ?.observe(viewLifecycleOwner) { handleCartUpdatedResult(it) }

        // Runs after every observer is attached, so the refreshed results reach them.
        viewModel.refreshOptionalDiscounts()
    }

    override fun showInfo(item: OfferItem) {
        // Dialogs need an attached fragment, so the call is ignored otherwise.
        if (isAdded.not()) {
            return
        }

        // True only when activeItems exists and holds no percentage offer. Null activeItems gives
        // null, which is not equal to false.
        val noPercentageItemSelectable =
            viewModel.activeItems.value?.any { it is OfferItem && it.type == DiscountType.PERCENTAGE } == false
        // An unavailable percentage offer gets its own alert, an inactive gift offer gets a gift
        // alert with its name, and every other offer opens the info dialog.
        if (noPercentageItemSelectable && item.type == DiscountType.PERCENTAGE && item.status == DiscountStatus.UNAVAILABLE) {
            context?.let {
                MaterialAlertDialogBuilder(it).apply {
                    setTitle(R.string.snp_offer_alert_percentage_title)
                    setMessage(R.string.snp_offer_alert_percentage)
                    setNeutralButton(android.R.string.ok) { _, _ -> }
                }
                    .show()
            }
        } else if (item.type == DiscountType.GIFT && item.status == DiscountStatus.INACTIVE) {
            context?.let {
                MaterialAlertDialogBuilder(it).apply {
                    setTitle(R.string.snp_offer_alert_gift_title)
                    setMessage(resources.getString(R.string.snp_offer_alert_gift, item.name))
                    setNeutralButton(android.R.string.ok) { _, _ -> }
                }
                    .show()
            }
        } else if (childFragmentManager.findFragmentByTag("OfferInfoDialogFragment") == null) {
            val fragment = OfferInfoDialogFragment()
            val args = Bundle()
            args.putString("title", item.name)
            args.putString("description", item.description)
            fragment.arguments = args
            fragment.show(childFragmentManager, "OfferInfoDialogFragment")
        }
    }
}
