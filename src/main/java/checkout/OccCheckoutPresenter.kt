/*
 * Drives a three-section checkout screen (payment type, delivery or contact details, order
 * confirmation) by combining model streams with a private BehaviorSubject of CheckoutState into
 * one list of CheckoutItems for the view. The CheckoutScreen callbacks write user choices into
 * that state through updateState. The streams built in init match the chosen ids against the
 * model's lists. onStart turns them into per-section ItemsState streams, and a section's Complete
 * status enables the header of the next one. showLoading submits the order as an ordered
 * Completable chain, and while it runs, paymentStateSubject holds a step counter that replaces the
 * list with a loading item.
 */
package checkout

import app.screen.FirebaseTracker
import analytics.events.EcommerceEvent
import analytics.events.CouponEvent
import occ.model.OccCart
import occ.model.PickupStoreIdentifier
import occ.model.OccPickupStore
import occ.model.PickupStoreOption
import occ.model.toDeliveryType
import app.checkout3.AddressType
import app.checkout3.CheckoutItem
import app.checkout3.CheckoutSectionType
import app.cache.Result2
import common.filterSuccessData
import app.cache.isError
import app.cache.isLoading
import app.cache.ErrorReporter.reportError
import app.cart4.CartState as DeliveryModeConfiguration
import app.cart4.CombinedPickupStore as PickupStore
import app.cart4.PickupOption as SelectedStore
import app.cart4.ZipcodeWithLocation
import app.cart4.isUnavailable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.functions.Function6
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import logging.Logger
import mvp.BasePresenter
import app.checkout.model.Address as AddressId
import app.checkout.model.Country as DeliveryAddress
import app.checkout.model.KlarnaSession
import app.checkout.model.FensalixSession
import app.checkout.model.PaymentMethod2 as PaymentMethod
import app.checkout.model.PaymentOption
import app.checkout.model.PaymentTypeId
import app.checkout.model.SwishSession
import app.checkout.model.TimeWindow
import app.checkout.model.Voucher
import app.checkout.model.VoucherIdentifier
import optional.Optional
import app.payment.PaymentProcessingInfo
import order.isPickup
import app.commerce.model.ProductData as CartProduct
import rx.restartOn
import io.reactivex.internal.functions.Functions
import app.retry.toSingle
import se.ixvalor.coop.R
import se.ixvalor.coop.domain.checkout.CartValidationException
import se.ixvalor.coop.domain.checkout.RemovedCartItemsException
import se.ixvalor.coop.ui.ProductBadge
import se.ixvalor.coop.ui.findAgeLimitBadges
import se.ixvalor.network.ApiErrorException
import java.util.concurrent.TimeUnit

/**
 * Most subscriptions end with disposeOnStop and are rebuilt by the next onStart. checkAddress uses
 * disposeOnDestroy, and the one-shot calls in onRetry, showSnackbar and hideLoading are not
 * stored.
 */
class OccCheckoutPresenter(
    model: CheckoutView2,
    private val coopFirebaseAnalytics: FirebaseTracker
) : BasePresenter<CheckoutView, CheckoutView2>(model),
    CheckoutScreen {
    /**
     * Set by showTitle. While it is non-null, hideLoading subscribes to model.observePayment with
     * it.
     */
    private var transactionId: String? = null
    /**
     * Last data value seen on pickupStoreResult, or null while that result has no data. It is
     * written only while something subscribes to pickupStoreResult.
     */
    private var pickupStore: PickupStore? = null
    /**
     * Request id of the payment method last resolved by paymentTypeResult, returned by
     * observeState(). It stays stale while paymentTypeResult has no subscriber.
     */
    private var paymentTypeId: PaymentTypeId? = null
    /**
     * Becomes true in the doFinally of the first state restore, even when that restore fails.
     * Later onStart calls therefore never restore again.
     */
    private var initialized = false
    /**
     * Set by dismissDialog. If the next non-loading list build sees a cart Failure, checkoutItems
     * calls view.showCheckoutComplete(). Any such build then clears it, whatever the cart result.
     */
    private var reloadRequested = false
    /**
     * Single holder of the user's selections. It starts from CheckoutState.createEmpty(), and
     * every write goes through updateState.
     */
    private val stateSubject = BehaviorSubject.createDefault(CheckoutState.createEmpty())
    /**
     * True only while the first state restore in onStart runs. While it is true, checkoutItems
     * emits just CheckoutItem.Loading.
     */
    internal val loadingSubject = BehaviorSubject.createDefault(false)
    /**
     * Empty unless showLoading's submission chain has published a step. Any present value makes
     * checkoutItems show only the loading item, until an error, an unknown payment type or onStop
     * clears it.
     */
    private val paymentStateSubject = BehaviorSubject.createDefault<Optional<CheckoutPaymentProgress>>(Optional.empty())
    /**
     * Pair of the promo code being unlocked and its status. (null, null) means no attempt is
     * pending or failed.
     */
    private val promoCodeUnlockStateSubject =
        BehaviorSubject.createDefault<Pair<String?, ValidationStatus?>>(Pair(null, null))
    /**
     * Its default value lets confirmOrderStates emit, because combineLatest waits for a first
     * value from every source.
     */
    private val confirmOrderFlagSubject = BehaviorSubject.createDefault(false)
    /**
     * Voucher ids whose applyVoucher call from showSheet is still in flight. They are added on
     * subscribe and removed in doFinally.
     */
    private val vouchersPendingDeletion = BehaviorSubject.createDefault<Set<VoucherIdentifier>>(emptySet())
    /**
     * Fired by dismissDialog. The item pipeline in onStart passes it to restartOn.
     */
    private val reloadSubject = PublishSubject.create<Unit>()
    /**
     * Has no default value, so paymentTypeStates, and everything built from it, emits nothing
     * until updateSwishInstalled has been called once.
     */
    private val swishAvailableSubject = BehaviorSubject.create<Boolean>()
    private val paymentTypeResult: Observable<Result2<PaymentMethod?>>
    private val pickupStoreResult: Observable<Result2<PickupStore?>>
    private val deliveryAddressResult: Observable<Result2<DeliveryAddress?>>

    init {
        // Pairs the selected id from the state with the model's payment method list result and
        // picks the first method whose toRequest() equals that id. For example, if the selected id
        // is X and the list is [A(X), B(Y)], the result holds A. replay(1).refCount() shares one
        // upstream subscription among all subscribers and hands the latest value to late ones, so
        // the doOnNext cache runs once per upstream emission rather than once per subscriber.
        paymentTypeResult = Observable.combineLatest(
            stateSubject.map { state -> Optional.ofNullable(state.paymentTypeId) }.distinctUntilChanged(),
            model.observeAddressSelection().distinctUntilChanged(),
            BiFunction { selectedId: Optional<PaymentTypeId>, paymentTypes: Result2<List<PaymentMethod>> ->
                paymentTypes.map { types -> types.firstOrNull { it.toRequest() == selectedId.orNull() } }
            }
        )
            .doOnNext { paymentTypeId = it.dataOrNull()?.toRequest() }
            .replay(1)
            .refCount()
            .distinctUntilChanged()

        // Same pattern as paymentTypeResult, but it matches stores on
        // pickupStoreIdentifier.identifier against the identifier string kept in the state. It
        // caches the match in pickupStore.
        pickupStoreResult = Observable.combineLatest(
            stateSubject.map { state -> Optional.ofNullable(state.pickupStoreIdentifier?.identifier) }.distinctUntilChanged(),
            model.observeVouchers().distinctUntilChanged(),
            BiFunction { selectedId: Optional<String>, pickupStores: Result2<List<PickupStore>> ->
                pickupStores.map { stores -> stores.firstOrNull { it.pickupStoreIdentifier.identifier == selectedId.orNull() } }
            }
        )
            .doOnNext { pickupStore = it.dataOrNull() }
            .replay(1)
            .refCount()
            .distinctUntilChanged()

        // Same pattern again, matching addresses by addressId. It has no side-effect cache.
        deliveryAddressResult = Observable.combineLatest(
            stateSubject.map { state -> Optional.ofNullable(state.deliveryAddressId) }.distinctUntilChanged(),
            model.observeAddresses().distinctUntilChanged(),
            BiFunction { selectedId: Optional<AddressId>, addresses: Result2<List<DeliveryAddress>> ->
                addresses.map { list -> list.firstOrNull { it.addressId == selectedId.orNull() } }
            }
        )
            .replay(1)
            .refCount()
            .distinctUntilChanged()
    }

    /**
     * Runs the order submission in a fixed order: payment type, delivery address, comment,
     * submitOrder, then the payment session. andThen starts each step only after the previous one
     * completes, so the first error skips everything after it and goes to the error handler. If
     * all steps succeed, the published steps are 1 on subscribe, then 2, 3, 4 and 5 after the four
     * completeStep wrappers. For a known payment type the progress stays present afterwards, so
     * the list keeps showing the loading item.
     */
    override fun showLoading() {
        // Waits for the first value that filterSuccessData lets through. firstOrError fails the
        // whole chain if the stream completes without one.
        val paymentTypeCompletable = paymentTypeResult
            .doOnSubscribe {
                // Shares LOCK with completeStep so this reset to step 1 cannot interleave with a
                // read-and-increment of the step.
                synchronized(LOCK) {
                    // Step 1 is published when this chain is subscribed. Each completeStep then
                    // adds one. While a CheckoutPaymentProgress is present, checkoutItems shows only the
                    // loading item.
                    paymentStateSubject.onNext(Optional.of(CheckoutPaymentProgress(1)))
                }
            }
            .filterSuccessData()
            .firstOrError()
            .flatMapCompletable { paymentMethod ->
                model.selectPaymentType(paymentMethod)
                    .doOnError { view.showStep(CheckoutStep.PAYMENT_TYPE) }
                    .completeStep(this)
            }
        // Built here but subscribed only after the payment step completes. A failure to select the
        // address sends the view back to the DELIVERY_ADDRESS step.
        val deliveryAddressCompletable = deliveryAddressResult
            .filterSuccessData()
            .firstOrError()
            .flatMapCompletable { deliveryAddress ->
                model.selectDeliveryAddress(deliveryAddress.addressId)
                    .doOnError { view.showStep(CheckoutStep.DELIVERY_ADDRESS) }
                    .completeStep(this)
            }
        // The comment is read from the state when showLoading is called, not when the chain
        // reaches this step. Errors are reported and turned into completion, so a failed comment
        // update never blocks submission and still advances the step counter.
        val deliveryCommentCompletable = model.updateComment(stateSubject.value?.deliveryAddressComment ?: "")
            .doOnError { reportError(it) }
            .onErrorComplete()
        // Takes the replayed latest payment method again and picks the session source by
        // processingInfo. A method with any other processingInfo becomes UnknownPaymentType as a
        // ready single instead of failing.
        val sessionResult = paymentTypeResult
            .filterSuccessData()
            .firstOrError()
            .flatMap<PaymentSessionResult> { paymentMethod ->
                when (paymentMethod.processingInfo) {
                    PaymentProcessingInfo.OCC_KLARNA_CHECKOUT -> model.observeFees()
                        .map { PaymentSessionResult.KlarnaSessionResult(it) }
                    PaymentProcessingInfo.OCC_SWISH -> model.observeDeliveryOptions()
                        .map { PaymentSessionResult.SwishSessionResult(it) }
                    PaymentProcessingInfo.OCC_FENSALIX -> model.observeDeliveryTypes()
                        .map { PaymentSessionResult.FensalixSessionResult(it) }
                    else -> PaymentSessionResult.UnknownPaymentType(paymentMethod).toSingle()
                }
            }
        // deliveryCommentCompletable gets its own completeStep here, while the address and payment
        // completables already carry one. That makes four increments before the session is
        // fetched. A failing session fetch shows the CONFIRM_CHECKOUT step before the error
        // handler runs.
        paymentTypeCompletable
            .andThen(deliveryAddressCompletable.andThen(deliveryCommentCompletable.completeStep(this)))
            .andThen(model.submitOrder().completeStep(this))
            .andThen(sessionResult.doOnError { view.showStep(CheckoutStep.CONFIRM_CHECKOUT) })
            .subscribe({ result ->
                when (result) {
                    is PaymentSessionResult.KlarnaSessionResult -> view.showTimeWindow(result.result)
                    is PaymentSessionResult.SwishSessionResult -> view.showShippingMethod(result.result)
                    is PaymentSessionResult.FensalixSessionResult -> view.showPaymentSelection(result.result)
                    is PaymentSessionResult.UnknownPaymentType -> {
                        // An unmatched processingInfo sends the user back to choose a payment
                        // type. It clears the selection and the progress so the section list is
                        // shown again.
                        view.showStep(CheckoutStep.PAYMENT_TYPE)
                        updateState { copy(paymentTypeId = null) }
                        paymentStateSubject.onNext(Optional.empty())
                    }
                }
            }, { error ->
                when (error) {
                    is CartValidationException -> {
                        // Cart validation failures show the per-item errors from the exception.
                        reportError(error)
                        view.showCartItems(error.errors)
                    }
                    is RemovedCartItemsException -> view.showPickupStores(error.removedItems, error.zipcode)
                    else -> {
                        // Any other error, including the API and session errors not matched above,
                        // shows the generic OTHER step.
                        view.showStep(CheckoutStep.OTHER)
                        Logger.error(error, "Error confirming occ checkout order")
                    }
                }
                // Clearing the progress on every error makes checkoutItems build the section list
                // again instead of the loading item.
                paymentStateSubject.onNext(Optional.empty())
                reportError(error)
            })
            .disposeOnStop()
    }

    /**
     * DeliveryModeConfiguration.create(cart) picks the variant. ZipcodeState gets the zipcode, and
     * StoreState gets the store name only when the name result is Success. On Loading or Failure
     * the name stays as create left it. A null cart always gives EmptyState.
     */
    private fun createDeliveryModeConfiguration(
        cart: OccCart?,
        zipcodeWithLocation: ZipcodeWithLocation?,
        pickupStoreNameResult: Result2<String?>
    ): DeliveryModeConfiguration {
        if (cart != null) {
            val configuration = DeliveryModeConfiguration.create(cart)
            when (configuration) {
                is DeliveryModeConfiguration.ZipcodeState -> {
                    configuration.zipcodeWithLocation = zipcodeWithLocation
                }
                is DeliveryModeConfiguration.StoreState -> {
                    when (pickupStoreNameResult) {
                        is Result2.Failure, is Result2.Loading -> Unit
                        is Result2.Success -> configuration.storeName = pickupStoreNameResult.data
                    }
                }
                DeliveryModeConfiguration.EmptyState -> Unit
            }
            return configuration
        }
        return DeliveryModeConfiguration.EmptyState
    }

    /**
     * Applies the action to the current state, or an empty state if none, and emits the result.
     * Every call emits, even when nothing changed. Readers rely on their own distinctUntilChanged
     * on mapped fields.
     */
    internal fun updateState(action: CheckoutState.() -> CheckoutState) {
        stateSubject.onNext(stateSubject.value.state.action())
    }

    /**
     * Treats a missing BehaviorSubject value as the empty state, so callers never handle null.
     */
    private val CheckoutState?.state get() = this ?: CheckoutState.createEmpty()

    /**
     * Copies the cart's time window, and for pickup its store, into the state.
     * deliveryModeConfigurations calls it inside its combiner, so these state writes feed back
     * into the streams that read stateSubject.
     */
    private fun updateFromCart(configuration: DeliveryModeConfiguration, cart: OccCart) {
        when (configuration) {
            is DeliveryModeConfiguration.ZipcodeState -> updateTimeWindow(cart.timeWindow)
            is DeliveryModeConfiguration.StoreState -> updatePickupStoreWithDelivery(cart)
            DeliveryModeConfiguration.EmptyState -> Unit
        }
    }

    /**
     * A null time window clears the selected slot.
     */
    private fun updateTimeWindow(timeWindow: TimeWindow?) {
        if (timeWindow != null) {
            updateState { copy(timeWindowId = timeWindow.toSlotRequest()) }
        } else {
            updateState { copy(timeWindowId = null) }
        }
    }

    /**
     * When getPointOfServiceInfo() returns null, neither branch writes anything, so the time
     * window in the state is left untouched too. Otherwise the store id is set together with the
     * cart's slot, or with a cleared slot when the cart has no time window.
     */
    private fun updatePickupStoreWithDelivery(cart: OccCart) {
        if (cart.timeWindow != null) {
            cart.getPointOfServiceInfo()?.let { storeId ->
                updateState { copy(pickupStoreIdentifier = storeId, timeWindowId = cart.timeWindow?.toSlotRequest()) }
            }
        } else {
            cart.getPointOfServiceInfo()?.let { storeId ->
                updateState { copy(pickupStoreIdentifier = storeId, timeWindowId = null) }
            }
        }
    }

    // Adds the ID check warning when any product carries the 18+ badge
    private fun addAgeLimitWarning(items: MutableList<CheckoutItem>, products: List<CartProduct>, descriptionRes: Int) {
        // Adds at most one warning, however many products carry an age-limit badge.
        if (products.any { it.findAgeLimitBadges().isNotEmpty() }) {
            items.add(
                CheckoutItem.CheckoutWarningItem(
                    R.drawable.age_limit_18_badge,
                    R.string.checkout_warning_showing_id_title,
                    descriptionRes
                )
            )
        }
    }

    companion object {
        /**
         * Lives in the companion object, so it is one lock shared by every presenter instance.
         */
        private val LOCK = Any()
        /**
         * Maps processingInfo to a button icon. A method whose processingInfo is not a key here
         * gets null media.
         */
        private val PAYMENT_ICONS = mapOf(
            PaymentProcessingInfo.OCC_KLARNA_CHECKOUT to SectionButtonMedia.ofIconRes(R.drawable.ic_klarna),
            PaymentProcessingInfo.OCC_SWISH to SectionButtonMedia.ofIconRes(R.drawable.swish_logo_white_bg),
            PaymentProcessingInfo.OCC_FENSALIX to SectionButtonMedia.ofIconRes(R.drawable.coop),
        )

        // Advances the confirmation step once the completable has completed
        private fun Completable.completeStep(presenter: OccCheckoutPresenter): Completable =
            compose { completable ->
                completable.doOnComplete {
                    synchronized(LOCK) {
                        // Falls back to step 1 when no progress is present. For example, if onStop
                        // cleared the progress in the middle of the chain, the next completion
                        // publishes step 2.
                        val step = presenter.paymentStateSubject.value?.orNull()?.step ?: 1
                        presenter.paymentStateSubject.onNext(Optional.of(CheckoutPaymentProgress(step + 1)))
                    }
                }
            }
    }

    /**
     * Returns the cached id from paymentTypeResult's doOnNext, not a value read from stateSubject.
     */
    override fun observeState(): PaymentTypeId? = paymentTypeId

    override val title: String get() = model.title
    override val subtitle: String get() = model.subtitle
    override val isEnabled: Boolean get() = model.isValid

    /**
     * Takes the first value of the profile stream that filterSuccessData passes, with errors
     * turned into an empty Optional. A zipcode option is shown only when its store is not closed
     * and is open for orders. A pickup option is shown when its store is not closed. No option, or
     * any other kind of option, gives false.
     */
    override fun onRetry() {
        model.observeProfile()
            .filterSuccessData()
            .onErrorReturnItem(Optional.empty())
            .firstOrError()
            .subscribe { selectedStoreOptional, _ ->
                val selectedStore = selectedStoreOptional.orNull()
                val visible = if (selectedStore is SelectedStore.ZipcodeStoreOption) {
                    !selectedStore.store.isClosed && selectedStore.store.isOpenForOrders
                } else {
                    selectedStore is SelectedStore.PickupStoreOption && !selectedStore.pickupStore.isClosed
                }
                view.showLoading(visible)
            }
    }

    /**
     * While applyVoucher runs, the voucher id sits in vouchersPendingDeletion, which
     * confirmOrderStates combines. Because this is a set, the same id added twice is stored once,
     * and the first call to finish removes it. doFinally also runs on disposal, so stopping
     * mid-request removes the id as well.
     */
    override fun showSheet(voucher: Voucher) {
        val voucherId = voucher.identifier
        model.applyVoucher(voucherId)
            .doOnSubscribe {
                vouchersPendingDeletion.onNext((vouchersPendingDeletion.value ?: emptySet()) + voucherId)
            }
            .doFinally {
                vouchersPendingDeletion.onNext((vouchersPendingDeletion.value ?: emptySet()) - voucherId)
            }
            .subscribe({ view.showAddress(voucher) }, { error ->
                view.showOrderConfirmed()
                Logger.error(error, "Error removing voucher code")
                reportError(error)
            })
            .disposeOnStop()
    }

    override fun onConfirm() {
        model.dismiss()
    }

    /**
     * Applies the voucher's code string through the same model call that showError uses for typed
     * promo codes.
     */
    override fun showDialog(voucher: Voucher) {
        model.applyVoucherCode(voucher.identifier.code)
            .subscribe({ view.showEmptyState() }, { error ->
                view.hideLoading()
                Logger.error(error, "Error undoing removal of voucher code")
                reportError(error)
            })
            .disposeOnStop()
    }

    /**
     * The first call here lets paymentTypeStates emit for the first time. Later calls with the
     * same value are dropped by its distinctUntilChanged.
     */
    override fun updateSwishInstalled(available: Boolean) {
        swishAvailableSubject.onNext(available)
    }

    /**
     * The flag is set before the refresh so that a cart failure arriving afterwards is recognized
     * in checkoutItems. The reloadSubject emission restarts the item pipeline.
     */
    override fun dismissDialog() {
        reloadRequested = true
        model.refresh()
        reloadSubject.onNext(Unit)
    }

    override val isSubmitting: Boolean get() = model.isLoading()

    /**
     * A null id is logged and ignored. Otherwise the address update starts, and
     * stateSubject.firstOrError() reads the current state at once to log the contact-info event
     * only when the state's delivery group is PICKUP. Errors from that read are ignored.
     */
    override fun showSnackbar(addressId: AddressId?) {
        if (addressId == null) {
            Logger.warn("Invalid address for occ checkout $addressId")
            return
        }
        checkAddress(addressId)
        stateSubject.firstOrError()
            .doOnSuccess { state ->
                if (state.deliveryTypeGroup == DeliveryTypeGroup.PICKUP) {
                    coopFirebaseAnalytics.logEvent(EcommerceEvent.SelectContactInfo)
                }
            }
            .subscribe(Functions.emptyConsumer(), Consumer<Throwable> { })
    }

    /**
     * setSubmitEnabled(true) is called before the request, and setSubmitEnabled(false) is called
     * when it ends either way. The state keeps the new address id only after the model accepts it.
     */
    private fun checkAddress(addressId: AddressId) {
        view.setSubmitEnabled(true)
        model.selectDeliveryAddress(addressId)
            .subscribe({
                view.setSubmitEnabled(false)
                updateState { copy(deliveryAddressId = addressId) }
            }, { error ->
                view.setSubmitEnabled(false)
                // An ApiErrorException with status 400 gets its own DELIVERY_ADDRESS_NOT_VALID
                // step. Every other error gets DELIVERY_ADDRESS.
                if (error is ApiErrorException && error.statusCode == 400) {
                    view.showStep(CheckoutStep.DELIVERY_ADDRESS_NOT_VALID)
                } else {
                    view.showStep(CheckoutStep.DELIVERY_ADDRESS)
                }
                // Clearing the id makes deliveryAddressResult resolve to no address, which keeps a
                // home-delivery section Incomplete.
                updateState { copy(deliveryAddressId = null) }
                Logger.error(error, "Error updating delivery address in occ checkout")
                reportError(error)
            })
            .disposeOnDestroy()
    }

    /**
     * Options that are not PaymentMethod are logged and ignored. A null option is accepted and
     * clears the selection. Each call with a non-null provider starts another analytics
     * subscription, and all of them are disposed on stop.
     */
    override fun showStep(paymentType: PaymentOption?) {
        if (paymentType != null && paymentType !is PaymentMethod) {
            Logger.warn("Invalid payment type for occ checkout $paymentType")
            return
        }
        paymentType?.processingInfo?.let { provider ->
            Observable.combineLatest(
                model.observeCheckoutState().distinctUntilChanged(),
                model.observeCart()
                    .onErrorReturnItem(Optional.empty())
                    .map(ProductListOptionalMapper)
                    .toObservable(),
                BiFunction(DeliveryAnalyticsCombiner(provider))
            )
                .subscribe({ coopFirebaseAnalytics.logEvent(it) }, { reportError(it) })
                .disposeOnStop()
        }
        // Storing the request id, rather than the method, lets paymentTypeResult match it against
        // fresh lists from the model.
        updateState { copy(paymentTypeId = paymentType?.toRequest()) }
    }

    /**
     * The new comment reaches deliveryComments at once, and reaches the driver-message analytics
     * after its 5-second debounce.
     */
    override fun showText(comment: String) {
        updateState { copy(deliveryAddressComment = comment) }
    }

    /**
     * The status goes to (code, LOADING) on subscribe. On success it goes to (null, null) and the
     * state's promo code becomes "", and doOnComplete runs before the success callback. On failure
     * it goes to (code, INVALID), and the typed code is kept.
     */
    override fun showError(promoCode: String) {
        model.applyVoucherCode(promoCode)
            .doOnSubscribe { promoCodeUnlockStateSubject.onNext(Pair(promoCode, ValidationStatus.LOADING)) }
            .doOnComplete {
                promoCodeUnlockStateSubject.onNext(Pair(null, null))
                setPromoCode("")
            }
            .doOnError { promoCodeUnlockStateSubject.onNext(Pair(promoCode, ValidationStatus.INVALID)) }
            .subscribe({
                coopFirebaseAnalytics.logEvent(CouponEvent.Success(promoCode))
                view.showEmptyState()
            }, { error ->
                coopFirebaseAnalytics.logEvent(CouponEvent.Error(promoCode))
                view.hideLoading()
                Logger.error(error, "Error unlocking voucher code")
                reportError(error)
            })
            .disposeOnStop()
    }

    /**
     * Only an OccPickupStoreIdentifier kind is accepted. A null selection is accepted and clears
     * the stored store identifier.
     */
    override fun showMessage(selection: OccPickupStore?) {
        val kind = selection?.pickupIdentifier
        if (kind != null && kind !is PickupStoreOption.OccPickupStoreIdentifier) {
            Logger.warn("Invalid pickup store selected $kind")
            return
        }
        updateState { copy(pickupStoreIdentifier = selection?.pickupStoreIdentifier) }
    }

    override fun showTitle(transactionId: String) {
        this.transactionId = transactionId
    }

    /**
     * Pushes the current state into the model. When showTitle has stored a transaction id, it also
     * subscribes to that payment, with errors only reported.
     */
    override fun hideLoading() {
        stateSubject.value?.let { model.render(it) }
        transactionId?.let {
            model.observePayment(it).subscribe({ }, { error -> reportError(error) })
        }
    }

    /**
     * Clearing the progress means the next onStart shows the section list instead of the loading
     * item left by a submission.
     */
    override fun onStop() {
        super.onStop()
        paymentStateSubject.onNext(Optional.empty())
    }

    /**
     * Called with "" after a successful promo unlock, which clears the stored code.
     */
    fun setPromoCode(promoCode: String) {
        updateState { copy(promoCode = promoCode) }
    }

    override val checkoutState: CheckoutState get() = stateSubject.value.state

    /**
     * Builds every stream for the screen on each start. The stop-time disposal removes the
     * previous set before this runs again.
     */
    override fun onStart() {
        super.onStart()

        model.observeErrors()
            .subscribe({ cartResult ->
                val remaining = cartResult.dataOrNull()?.getAmountMissingValue()
                // The amount is truncated by toInt(), so 0.5 missing gives 0 and no call here.
                // checkoutItems compares with 0.0 instead, so for 0.5 it still shows the error
                // item.
                if (remaining != null && remaining.toInt() > 0) {
                    view.showLoading()
                }
            }, { reportError(it) })
            .disposeOnStop()

        // skip(1) ignores the comment already present at start. The 5-second debounce logs only
        // the last text of a burst: typing "a" and then "ab" within 5 seconds logs one add event
        // for "ab". An empty or null comment logs the remove event.
        stateSubject
            .map { state -> Optional.ofNullable(state.deliveryAddressComment) }
            .distinctUntilChanged()
            .skip(1L)
            .debounce(5L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ comment ->
                val event: EcommerceEvent.DriverMessageEvent = if (comment.orNull().isNullOrEmpty()) {
                    EcommerceEvent.DriverMessageEvent.RemoveDriverMessage
                } else {
                    EcommerceEvent.DriverMessageEvent.AddDriverMessage(comment.orNull() ?: "")
                }
                coopFirebaseAnalytics.logEvent(event)
            }, { reportError(it) })
            .disposeOnStop()

        // For each field, the in-memory state wins, then the saved model state, then the value
        // from the stream. For example, with no current or saved delivery type, the stream's type
        // is used. A delivery type whose pickup check gives null leaves the delivery group null.
        // The new state is built from currentState as captured at the start of this map.
        val initStateCompletable = model.observeStores()
            .firstOrError()
            .map { checkoutState ->
                val currentState = stateSubject.value.state
                val savedState = model.checkoutState.state
                val deliveryType = currentState.deliveryTypeId ?: savedState.deliveryTypeId ?: checkoutState.deliveryTypeId
                val isPickup = deliveryType?.toDeliveryType()?.isPickup()
                val deliveryMode = when (isPickup) {
                    true -> DeliveryTypeGroup.PICKUP
                    false -> DeliveryTypeGroup.HOME_DELIVERY
                    null -> null
                }
                updateState {
                    currentState.copy(
                        paymentTypeId = currentState.paymentTypeId ?: savedState.paymentTypeId,
                        deliveryAddressId = currentState.deliveryAddressId ?: savedState.deliveryAddressId,
                        deliveryTypeGroup = deliveryMode,
                        deliveryTypeId = deliveryType
                    )
                }
            }
            .ignoreElement()

        // The initial state is only restored once per presenter
        Completable.defer {
            // defer reads initialized when the subscription happens, not when onStart builds the
            // chain.
            if (!initialized) {
                initStateCompletable
                    .doOnSubscribe { loadingSubject.onNext(true) }
                    .doFinally {
                        loadingSubject.onNext(false)
                        initialized = true
                    }
            } else {
                Completable.complete()
            }
        }
            .subscribe({ }, { reportError(it) })
            .disposeOnStop()

        // Always starts with header 1. Error or Loading results carry only that header. Otherwise
        // it adds the label and one button per method, leaving out OCC_SWISH methods while
        // swishAvailable is false. The section is Complete only when a method is resolved and the
        // list is non-empty. For example, a list [A, B] with nothing selected gives Incomplete
        // with header, label and two buttons.
        val paymentTypeStates: Observable<ItemsState> = Observable.combineLatest(
            model.observeAddressSelection(),
            paymentTypeResult.map { Optional.ofNullable(it.dataOrNull()) }.distinctUntilChanged(),
            swishAvailableSubject.distinctUntilChanged(),
            Function3 { paymentTypesResult: Result2<List<PaymentMethod>>, selectedPaymentType: Optional<PaymentMethod>,
                        swishAvailable: Boolean ->
                val sectionType = CheckoutSectionType.PAYMENT_TYPE
                val items = mutableListOf<CheckoutItem>()
                items.add(CheckoutItem.CheckoutHeaderItem(1, R.string.checkout_payment_type_header, true, sectionType))
                val section: ItemsState = if (paymentTypesResult.isError()) {
                    ItemsState.Error(items)
                } else if (paymentTypesResult.isLoading()) {
                    ItemsState.Loading(items)
                } else {
                    items.add(CheckoutItem.LabelItem(R.string.checkout_choose_type, false, 20, sectionType))
                    items.addAll(
                        paymentTypesResult.dataOrNull().orEmpty()
                            .filterNot { it.processingInfo == PaymentProcessingInfo.OCC_SWISH && !swishAvailable }
                            .map { paymentType ->
                                CheckoutItem.PaymentTypeButtonItem(
                                    paymentType,
                                    paymentType.toRequest() == selectedPaymentType.orNull()?.toRequest(),
                                    PAYMENT_ICONS[paymentType.processingInfo]
                                )
                            }
                    )
                    if (selectedPaymentType is Optional.PresentOptional &&
                        paymentTypesResult.dataOrNull().orEmpty().isNotEmpty()
                    ) {
                        ItemsState.Complete(items)
                    } else {
                        ItemsState.Incomplete(items)
                    }
                }
                section
            }
        )
            .replay(1)
            .refCount()

        // A cart with an edited order code always gives EmptyState. The store name is looked up
        // only when a pickup store identifier is present, and otherwise it is Success(null).
        // deliveryStates is the only consumer shown, and this stream has no replay, so the
        // updateFromCart writes run once per combined emission.
        val deliveryModeConfigurations: Observable<DeliveryModeConfiguration> = Observable.combineLatest(
            model.observeProfile().map { result -> result.map { it.orNull() } }.distinctUntilChanged(),
            model.observeTimeWindows().distinctUntilChanged(),
            model.observeCheckoutStatus().distinctUntilChanged(),
            model.observeCheckoutState().distinctUntilChanged(),
            Function4 { storeResult: Result2<SelectedStore?>, zipcodeWithLocation: Optional<ZipcodeWithLocation>,
                        pickupStoreIdentifier: Optional<PickupStoreIdentifier>,
                        config: Optional<DeliveryModeConfiguration> ->
                val cart = config.orNull()?.cart
                val configuration: DeliveryModeConfiguration = if (cart != null && cart.hasEditedOrderCode()) {
                    DeliveryModeConfiguration.EmptyState
                } else {
                    val pickupStoreNameResult: Result2<String?> = if (pickupStoreIdentifier !is Optional.PresentOptional) {
                        Result2.Success(null)
                    } else {
                        storeResult.map { store -> store?.name }
                    }
                    val created = createDeliveryModeConfiguration(
                        cart,
                        zipcodeWithLocation.orNull(),
                        pickupStoreNameResult
                    )
                    created.cart?.let { updateFromCart(created, it) }
                    created
                }
                configuration
            }
        )

        // The raw stream passes every change at once, so the final distinctUntilChanged drops the
        // debounced copy whenever it equals the latest value. For example, typing "a" and then
        // "ab" emits "a" and "ab" immediately, and the debounced "ab" 300 ms later is dropped.
        val deliveryComments = stateSubject
            .map { state -> state.deliveryAddressComment ?: "" }
            .distinctUntilChanged()
            .debounce(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .mergeWith(stateSubject.map { state -> state.deliveryAddressComment ?: "" })
            .distinctUntilChanged()

        // Header 2 is enabled only when the payment section is Complete. A home delivery section
        // needs both a cart time window and an address to be Complete, while a pickup section
        // needs only the time window. EmptyState gives Incomplete with just the header and a
        // divider. When the payment section is not Complete, only the header is shown.
        val deliveryStates: Observable<ItemsState> = Observable.combineLatest(
            paymentTypeStates.distinctUntilChanged(),
            deliveryAddressResult.distinctUntilChanged(),
            deliveryComments,
            pickupStoreResult.distinctUntilChanged(),
            deliveryModeConfigurations.distinctUntilChanged(),
            model.observeCheckoutSteps(),
            Function6 { paymentTypeState: ItemsState, selectedDeliveryAddressResult: Result2<DeliveryAddress?>,
                        deliveryAddressComment: String, selectedPickupStoreResult: Result2<PickupStore?>,
                        deliveryModeConfiguration: DeliveryModeConfiguration, products: List<CartProduct> ->
                val sectionType = CheckoutSectionType.DELIVERY_ADDRESS
                val items = mutableListOf<CheckoutItem>()
                val enabled = paymentTypeState is ItemsState.Complete
                items.add(CheckoutItem.CheckoutHeaderItem(2, R.string.checkout_delivery_type_header, enabled, sectionType))
                // A failing or loading pickup store result marks this section Error or Loading
                // even for home delivery.
                val results = listOf(selectedDeliveryAddressResult, selectedPickupStoreResult)
                val section: ItemsState = if (results.any { it.isError() }) {
                    ItemsState.Error(items)
                } else if (results.any { it.isLoading() }) {
                    ItemsState.Loading(items)
                } else {
                    when (paymentTypeState) {
                        is ItemsState.Complete -> {
                            items.add(CheckoutItem.Divider)
                            val isHomeDelivery = deliveryModeConfiguration is DeliveryModeConfiguration.ZipcodeState
                            if (isHomeDelivery) {
                                items.add(
                                    CheckoutItem.AddressItem(
                                        R.string.checkout_address,
                                        selectedDeliveryAddressResult.dataOrNull(),
                                        AddressType.DELIVERY,
                                        selectedDeliveryAddressResult.dataOrNull() != null,
                                        sectionType
                                    )
                                )
                                addAgeLimitWarning(
                                    items,
                                    products,
                                    R.string.checkout_warning_showing_id_description_home_delivery
                                )
                                items.add(CheckoutItem.DeliveryAddressCommentItem(deliveryAddressComment))
                            }
                            val isPickup = deliveryModeConfiguration is DeliveryModeConfiguration.StoreState
                            if (isPickup) {
                                items.add(
                                    CheckoutItem.AddressItem(
                                        R.string.checkout_contact_address_your_info,
                                        selectedDeliveryAddressResult.dataOrNull(),
                                        AddressType.CONTACT,
                                        selectedDeliveryAddressResult.dataOrNull() != null,
                                        sectionType
                                    )
                                )
                                addAgeLimitWarning(
                                    items,
                                    products,
                                    R.string.checkout_warning_showing_id_description_pick_up
                                )
                            }
                            if (isHomeDelivery && deliveryModeConfiguration.cart?.timeWindow != null &&
                                selectedDeliveryAddressResult.dataOrNull() != null
                            ) {
                                ItemsState.Complete(items)
                            } else if (isPickup && deliveryModeConfiguration.cart?.timeWindow != null) {
                                ItemsState.Complete(items)
                            } else {
                                ItemsState.Incomplete(items)
                            }
                        }
                        is ItemsState.Incomplete, is ItemsState.Error -> ItemsState.Incomplete(items)
                        is ItemsState.Loading -> ItemsState.Loading(items)
                    }
                }
                section
            }
        )
            .replay(1)
            .refCount()

        // A cart Failure or Loading gives a section with no header at all. On Success, header 3 is
        // enabled only after the delivery section is Complete, and the confirm item appears only
        // when the cart also has a time window.
        val confirmOrderStates: Observable<ItemsState> = Observable.combineLatest(
            deliveryStates.distinctUntilChanged(),
            stateSubject.map { state -> KeyOrEmptySelector(state) }.distinctUntilChanged(),
            model.observeErrors().distinctUntilChanged(),
            confirmOrderFlagSubject.distinctUntilChanged(),
            promoCodeUnlockStateSubject.distinctUntilChanged(),
            vouchersPendingDeletion.distinctUntilChanged(),
            Function6 { deliveryTimeState: ItemsState, promoCode: String, cartResult: Result2<OccCart>,
                        confirmOrderFlag: Boolean, promoCodeUnlockState: Pair<String?, ValidationStatus?>,
                        vouchersPendingDeletion: Set<VoucherIdentifier> ->
                val items = mutableListOf<CheckoutItem>()
                val section: ItemsState = when (cartResult) {
                    is Result2.Failure -> ItemsState.Error(items)
                    is Result2.Loading -> ItemsState.Loading(items)
                    is Result2.Success -> {
                        val enabled = deliveryTimeState is ItemsState.Complete
                        items.add(
                            CheckoutItem.CheckoutHeaderItem(
                                3,
                                R.string.checkout_confirm_order_header,
                                enabled,
                                CheckoutSectionType.CONFIRM_ORDER
                            )
                        )
                        when (deliveryTimeState) {
                            is ItemsState.Complete -> if (cartResult.data.timeWindow != null) {
                                items.add(CheckoutItem.ConfirmOrderSectionItem(cartResult.data, model.summary))
                                ItemsState.Complete(items)
                            } else {
                                ItemsState.Incomplete(items)
                            }
                            is ItemsState.Incomplete, is ItemsState.Error -> ItemsState.Incomplete(items)
                            is ItemsState.Loading -> ItemsState.Loading(items)
                        }
                    }
                }
                section
            }
        )
            .replay(1)
            .refCount()

        // Builds the final list in priority order: the loading flag, then submission progress,
        // then the cart result. Only after those do the three sections count. Any section in Error
        // gives one error item, and any in Loading gives one loading item. Otherwise the section
        // items are joined in the order payment, delivery, confirm.
        val checkoutItems: Observable<List<CheckoutItem>> = Observable.combineLatest(
            model.observeErrors().distinctUntilChanged(),
            paymentTypeStates.distinctUntilChanged(),
            deliveryStates.distinctUntilChanged(),
            confirmOrderStates.distinctUntilChanged(),
            loadingSubject.distinctUntilChanged(),
            paymentStateSubject.distinctUntilChanged(),
            Function6 { cartResult: Result2<OccCart>, paymentTypeSection: ItemsState,
                        deliveryAddressSection: ItemsState, confirmOrderSection: ItemsState,
                        loading: Boolean, paymentStateOptional: Optional<CheckoutPaymentProgress> ->
                val result: List<CheckoutItem> = if (loading) {
                    listOf(CheckoutItem.Loading)
                } else if (paymentStateOptional.orNull() != null) {
                    listOf(CheckoutItem.Loading)
                } else {
                    val items: List<CheckoutItem> = when (cartResult) {
                        is Result2.Failure -> {
                            if (reloadRequested) {
                                view.showCheckoutComplete()
                            }
                            listOf(CheckoutItem.Error(true))
                        }
                        is Result2.Loading -> listOf(CheckoutItem.Loading)
                        is Result2.Success -> if ((cartResult.data.getAmountMissingValue() ?: 0.0) > 0.0) {
                            Logger.info("Can't enter checkout with cart below required total price")
                            view.showLoading()
                            listOf(CheckoutItem.Error(true))
                        } else {
                            val sections = listOf(paymentTypeSection, deliveryAddressSection, confirmOrderSection)
                            if (sections.any { it is ItemsState.Error }) {
                                listOf(CheckoutItem.Error(true))
                            } else if (sections.any { it is ItemsState.Loading }) {
                                listOf(CheckoutItem.Loading)
                            } else {
                                sections.flatMap { it.items }
                            }
                        }
                    }
                    // Reached for every cart result, so the reload flag lasts for exactly one
                    // non-loading build.
                    reloadRequested = false
                    items
                }
                result
            }
        )

        // Any error is reported and replaced by a single error item, so the view always receives a
        // list. restartOn ties this chain to dismissDialog's reload signal, and
        // distinctUntilChanged skips re-rendering an identical list.
        checkoutItems
            .doOnError { reportError(it) }
            .onErrorReturnItem(listOf(CheckoutItem.Error(true)))
            .restartOn(reloadSubject)
            .distinctUntilChanged()
            .subscribe({ view.showCheckoutItems(it) }, { reportError(it) })
            .disposeOnStop()

        // The 50 ms debounce forwards only the last event of a burst, and only unavailable alerts
        // reach the view.
        model.observeEvents()
            .debounce(50L, TimeUnit.MILLISECONDS)
            .subscribe({ timeSlotAlert ->
                if (timeSlotAlert.isUnavailable) {
                    view.onEvent(timeSlotAlert)
                }
            }, { reportError(it) })
            .disposeOnStop()
    }

    /**
     * Being sealed lets the when in showLoading's success handler cover every case without an else
     * branch.
     */
    internal sealed class PaymentSessionResult {
        data class KlarnaSessionResult(val result: KlarnaSession) : PaymentSessionResult()

        data class FensalixSessionResult(val result: FensalixSession) : PaymentSessionResult()

        data class SwishSessionResult(val result: SwishSession) : PaymentSessionResult()

        /**
         * The handler in showLoading uses only this type to reset the selection. It never reads
         * the stored method.
         */
        data class UnknownPaymentType(private val paymentType: PaymentMethod) : PaymentSessionResult()
    }
}
