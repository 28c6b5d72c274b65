/*
 * Builds the storefront list from seven reactive sources, counts down the time left to edit an
 * order, and picks which delivery screen to open. It also forwards every cart action from product
 * items to productCartPresenter. onStart starts all the flows; those using disposeOnStop end at
 * stop. The countdown flow writes cartActive and timerExpired, and setupStoreFrontItems reads
 * cartActive to toggle the banner. requestCart feeds a debounced subject that zips the assigned
 * store with the replayed shopping-disabled state before checkDeliveryMode routes to a screen.
 */
package app.checkout.cart

import android.content.Context
import android.graphics.Color
import app.cart.AddProductHelper
import app.cart.CartOperations as ProductCartPresenter
import app.cart.CartView as ProductItem
import app.commerce.model.ProductData
import optional.Optional
import io.reactivex.subjects.PublishSubject
import app.ixradex.materializeCrossingStart
import product.interaction.ProductActionParams
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit
import logging.Logger
import occ.model.OccPickupStore
import shop.navigation.PriroVanType
import shop.navigation.Promo
import storefront.PriroVanGroup
import app.retry.RxFunctions.noOpAction
import app.cache.Result2 as Result
import app.cache.isLoading
import app.cache.ErrorReporter.report as recordError
import se.ixvalor.coop.R
import app.cart4.AccountRepository
import app.cart4.CartState
import se.ixvalor.coop.repositories.ProductGroupInfo
import app.cart4.PickupOption as SelectedStore
import se.ixvalor.coop.ui.NestedPresenter
import se.ixvalor.coop.ui.Widget
import se.ixvalor.data.ApiProductIdentifier
import app.product.CartItem
import app.product.ProductReference
import se.ixvalor.data.richrelevance.ProductTrackingData
import se.ixvalor.network.config.RecommendationBlockTheme
import se.ixvalor.network.search.ChoiceDto
import se.ixvalor.network.search.ItemDto
import se.ixvalor.network.search.ProductPromotionResult

/**
 * productCartPresenter is both the nested presenter handed to NestedPresenter and the target of
 * every cart-action override below.
 */
class StorefrontPresenter(
    model: StorefrontModel,
    private val productCartPresenter: ProductCartPresenter,
    private val context: Context,
    private val mobileApiAccountRepository: AccountRepository
) : NestedPresenter<CartContract, StorefrontModel, ProductItem>(model, productCartPresenter),
    CartView, AddProductHelper {

    /**
     * replay(1) lets the delivery refresh's firstOrError get the latest value at once while the
     * storefront flow keeps the upstream connected. refCount disconnects only when both
     * subscribers are gone.
     */
    private val shoppingDisabledObservable = model.observeShoppingIsDisabled()
        .distinctUntilChanged()
        .replay(1) // shared by the storefront and delivery refresh flows
        .refCount()

    /**
     * This widget row is built on every storefront pass. Any early return in setupStoreFrontItems
     * drops it along with the rest of the list.
     */
    private fun createFilterItems() =
        PriroVanGroup.WidgetsItem(
            listOf(
                Widget.CategoryWidget,
                Widget.LatestPurchaseWidget,
                Widget.SavedCartWidget,
                Widget.ScannerWidget
            )
        )

    /**
     * The positions in data match the order of combinedSources in onStart: 0 selected store, 1
     * tracking-key map, 2 local cart quantities, 3 shopping-disabled Result, 4 delivery-available
     * flag, 5 recommendation choices, 6 promotions. The checks run in order: shopping disabled,
     * then store state, then promotions, then recommendations.
     */
    private fun setupStoreFrontItems(
        data: Array<Any>
    ): List<PriroVanGroup> {
        // These unchecked casts are valid only while combinedSources keeps its current order.
        val assignedStoreInfo = data[0] as Result<Optional<SelectedStore>>

        val listOfAllProducts = mutableListOf<PriroVanGroup>()
        // The banner is set before any early return, so it changes even when the list collapses to
        // a single marker. cartActive is null until the countdown flow sees its first cart, and
        // null counts as inactive.
        if (cartActive == true) {
            view.setBannerVisible(true)
        } else {
            view.setBannerVisible(false)
            listOfAllProducts.add(PriroVanGroup.Spacer)
        }
        listOfAllProducts.add(createFilterItems())

        // While this state is loading, or when shopping is disabled, the banner spacer and widgets
        // built above are discarded.
        val shoppingDisabled: Result<Boolean> = data[3] as Result<Boolean>
        if (shoppingDisabled.isLoading) {
            return listOf(PriroVanGroup.LoadingMarker)
        }
        if (shoppingDisabled.valueOrNull == true) {
            return listOf(PriroVanGroup.Divider)
        }


        when (assignedStoreInfo) {
            is Result.Loading -> return listOf(PriroVanGroup.LoadingMarker)
            is Result.Success -> {
                // Loading is shown only when a postcode store can neither deliver nor is
                // pickup-only. A pickup store passes through to the sections. An empty Optional
                // falls into the else branch and also yields the Divider.
                val showLoading = when (val o = assignedStoreInfo.value.value) {
                    is SelectedStore.ZipcodeStoreOption -> !o.store.canDeliver() && !o.store.isPickupOnly
                    is SelectedStore.PickupStoreOption -> false
                    else -> true
                }
                if (showLoading) {
                    return listOf(PriroVanGroup.Divider)
                }
            }
            is Result.Failure -> run {
                return listOf(PriroVanGroup.EndMarker)
            }
        }


        val cartQuantities: Map<ProductReference, String> = data[1] as Map<ProductReference, String>
        val ean_quantity: Optional<Map<ApiProductIdentifier, Int>> = data[2] as Optional<Map<ApiProductIdentifier, Int>>
        // This is the delivery-available value, passed to every section as its assignedStore flag.
        val assignedStore = data[4] as Boolean
        val promos = data[6] as Result<ProductPromotionResult>

        // Running section index: it orders sections and selects the PriroVanType for
        // recommendations, so each added section must increment it.
        var promoType = 0
        // A failed promotion result adds nothing and leaves the index at 0. While loading, a
        // placeholder header with an empty title and a loading group take index 0.
        when (promos) {
            is Result.Loading -> {
                listOfAllProducts.add(
                    PriroVanGroup.DynamicPriroVanHeader(
                        PriroVanType.SHOP_1,
                        "",
                        false, promoType
                    )
                )
                listOfAllProducts.add(
                    PriroVanGroup.PriroVanLoadingGroup(
                        PriroVanType.SHOP_1,
                        promoType
                    )
                )
                promoType += 1
            }
            is Result.Success -> {
                // A null results or items gives no section and no increment. An empty list still
                // reaches the increment below, although addRecommendationSection adds nothing. For
                // example, zero promo items leave the list without a promo section, yet
                // recommendations start at index 1.
                val promoProducts: List<ProductData>? = promos.value.results?.items
                    ?.filterIsInstance<ItemDto>()
                    ?.mapNotNull { it.toProductInfo() }
                if (promoProducts != null) {
                    val promoList = toCartProductItems(
                        promoProducts,
                        cartQuantities,
                        ean_quantity
                    )
                    // Promotions are always flagged as a campaign with show-more, and they never
                    // get a theme.
                    addRecommendationSection(
                        listOfAllProducts, assignedStore, context.getString(R.string.promo_current),
                        PriroVanType.SHOP_1, promoList, true, true, promoType, null
                    )
                    promoType += 1
                }
            }
            else -> {}
        }

        // Themes are looked up by choice name. Choices without an entry get the plain dynamic
        // header.
        val recommendationChoices = model.recommendationThemes()

        val recommendations: Result<Optional<List<ChoiceDto>>> = data[5] as Result<Optional<List<ChoiceDto>>>

        // Each payload-bearing variation of every choice becomes its own section. A variation
        // without payload data is skipped and consumes no index.
        when (recommendations) {
            is Result.Success -> {
                val list = recommendations.value.value
                list?.forEach { choice ->
                    val variations = choice.variations ?: emptyList()
                    variations.forEach {
                        val data = it.payload?.data ?: return@forEach
                        val slots = data.slots ?: emptyList()
                        val promoProducts: List<ProductData> = slots.mapNotNull { it.toCampaignItem(choice.name) }

                        val promoList = toCartProductItems(
                            promoProducts,
                            cartQuantities,
                            ean_quantity
                        )
                        // The type is picked by position in the enum. If promotions used index 0,
                        // the first variation gets values()[1]. An index past the end of the enum
                        // gives a null type.
                        val promoType2 = PriroVanType.values().getOrNull(promoType)


                        // Only the choice named by model.campaignSlotName() is marked as a
                        // campaign with show-more.
                        val showMore = choice.name == model.campaignSlotName()
                        addRecommendationSection(
                            listOfAllProducts,
                            assignedStore,
                            data.custom?.title ?: "",
                            promoType2, promoList,
                            showMore, showMore, promoType,
                            recommendationChoices[choice.name]
                        )
                        promoType += 1
                    }
                }
            }
            is Result.Loading ->{
                // The loading placeholder takes the current index with a null type. Nothing
                // follows it, so the index is not advanced.
                listOfAllProducts.add(
                    PriroVanGroup.DynamicPriroVanHeader(
                        null,
                        "",
                        false, promoType
                    )
                )
                listOfAllProducts.add(
                    PriroVanGroup.PriroVanLoadingGroup(
                        null,
                        promoType
                    )
                )
            }
            else -> {}
        }

        // A read-only copy is emitted, and the downstream distinctUntilChanged compares these
        // lists by equality.
        return listOfAllProducts.toList()
    }

    /**
     * This is written on every countdown tick and read by setupStoreFrontItems.
     */
    private var cartActive : Boolean? = null
    /**
     * This stays true after expiry, so the edit is cancelled and the ended dialog shown only once.
     * It resets when the cart no longer has an edited order code.
     */
    private var timerExpired: Boolean = false
    /**
     * Fed by requestCart and consumed by the debounced delivery-mode flow in onStart.
     */
    private val deliveryRefreshSubject = PublishSubject.create<Unit>()

    /**
     * The countdown flow starts before the storefront flow, but cartActive only affects the banner
     * once the cart has emitted. model.refreshCart is not tied to stop and runs to completion on
     * its own.
     */
    override fun onStart() {
        super.onStart()
        productCartPresenter.refreshCart()

        // Ticks every second to count down the time left to edit an order
        Observable.combineLatest(
            model.observeCart(),
            Observable.interval(1, TimeUnit.SECONDS)
                .startWith(0L)
                .observeOn(AndroidSchedulers.mainThread())
        ) { cart, _ ->
                cartActive =
                    cart.hasEditedOrderCode()
                // The interval keeps ticking while no order is being edited. Those ticks only
                // reset timerExpired.
                if (cart.hasEditedOrderCode()) {
                    val nowTime = LocalDateTime.now()
                    val time = cart.timeWindow?.stopDateTime
                    // Without a stop time there is nothing to count down, so the cart is shown
                    // with no timer update.
                    if (time == null) {
                        view.showCart(cart)
                        return@combineLatest
                    }
                    // For example, 125 seconds gives 2 and 5, formatted "2:05". Both parts
                    // truncate toward zero, so both are at most 0 exactly when the difference is
                    // at most 0; -5 gives 0 and -5.
                    val diff = ChronoUnit.SECONDS.between(nowTime, time)
                    val minutes = diff / 60
                    val seconds = diff % 60
                    val fineTuned = String.format("%d:%02d", minutes, seconds)

                    // On expiry the timer shows "00:00" and the edit is cancelled. If an edited
                    // order code is present, the order is then fetched so the view can report that
                    // editing ended.
                    if (minutes <= 0 && seconds <= 0 && !timerExpired) {
                        view.onEditTimerUpdated("00:00")
                        timerExpired = true

                        cancelEditOrder()
                        cart.editedOrderCode?.let {
                            model.orderByCode(it)
                                .take(1)
                                .subscribe({ order ->
                                    view.showEditEnded(order.identifier)
                                }) {
                                    // A failed order lookup is only logged; the edit has already
                                    // been cancelled and the timer marked expired.
                                    Logger.e(it, "Error getting order")
                                    recordError(it)
                                }
                        }
                    } else if (minutes < 60 && !timerExpired) {
                        // The countdown is shown only with under an hour left. At 3700 seconds,
                        // minutes is 61, so the label is not updated.
                        view.onEditTimerUpdated(fineTuned)
                    }
                    // The cart is redrawn on every tick while an order is being edited, including
                    // the expiry tick.
                    view.showCart(cart)
                } else {
                    // Clearing this lets a later edit session expire and be cancelled again.
                    timerExpired = false
                }
            }.subscribe({}) {
                Logger.e(it, "Error in storeDeliveryAvailable flow")
                recordError(it)
            }.disposeOnStop()

        // With promotions turned off, a constant success with null results adds no promo section,
        // so recommendations start at index 0.
        val productsObservable =
            if (model.isPromotionsEnabled()) model.observePromotions().distinctUntilChanged()
            else Observable.just(Result.Success(ProductPromotionResult(null)))

        // The order of this list fixes the indexes read in setupStoreFrontItems. Tracking pairs
        // with a null key are dropped, and errors become an empty map. Sources given a startWith
        // value don't hold back the first combined emission.
        val combinedSources = listOf(
            model.observeSelectedStore().distinctUntilChanged(),
            productCartPresenter.observeTrackingKeys()
                .map { keys -> keys.mapNotNull { (reference, key) -> key?.let { reference to it } }.toMap() }
                .onErrorReturnItem(Collections.emptyMap())
                .startWith(Collections.emptyMap<ProductReference, String>())
                .distinctUntilChanged(),
            model.observeLocalCartQuantities().map<Optional<Map<ApiProductIdentifier, Int>>> { Optional.PresentOptional(it) }.startWith(
                model.localCartQuantities()?.let { Optional.PresentOptional(it) } ?: Optional.EmptyOptional)
                .doOnError {
                    // Local quantities start from the current snapshot, or Empty if there is none.
                    // After an error they fall back to Empty, which makes every promo quantity
                    // null.
                    Logger.e(it, "Error observing local cart quantity")
                    recordError(it)
                }
                .onErrorReturnItem(Optional.EmptyOptional).distinctUntilChanged(),
            shoppingDisabledObservable.materializeCrossingStart {
                Logger.e(it, "Error observing shopping is disabled for assigned store")
                recordError(it)
            }.distinctUntilChanged(),
            model.observeDeliveryAvailable(),
            model.observeRecommendationChoices().distinctUntilChanged(),
            productsObservable
        )

        // combineLatest emits only once every source has emitted. Any error, including from the
        // casts or color parsing inside setupStoreFrontItems, ends the flow with a single
        // EndMarker list.
        Observable.combineLatest(combinedSources) { items ->
                setupStoreFrontItems(items)
            }
            .doOnError {
                Logger.e(it, "Error in storefront flow")
                recordError(it)
            }.onErrorReturnItem(listOf(PriroVanGroup.EndMarker))
            .distinctUntilChanged()
            .subscribe({
                // Identical consecutive lists are filtered out above, so showItems runs only when
                // the content changes.
                view.showItems(it)
            }) {
                Logger.e(it, "Error in storefront flow")
                recordError(it)
            }.disposeOnStop()

        // The debounce merges requestCart calls made within 300 ms into one check.
        // switchMapCompletable drops a check still in flight when a newer request arrives.
        deliveryRefreshSubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .switchMapCompletable {
                // Both values are taken once per request. A shopping-disabled error counts as
                // false, and other errors complete quietly so the subject stays subscribed.
                Single.zip(
                    model
                        .observeAssignedStore()
                        .firstOrError(),
                    shoppingDisabledObservable
                        .onErrorReturnItem(false)
                        .firstOrError(),
                    { deliveryModeConfiguration, shoppingDisabled ->
                        checkDeliveryMode(deliveryModeConfiguration, shoppingDisabled)
                    }
                ).ignoreElement()
                    .doOnError {
                        Logger.e(it, "Error observing shoppingDisabled/selected store")
                        recordError(it)
                    }
                    .onErrorComplete()
            }.subscribe({
            }) {
                Logger.e(it, "Error observing shoppingDisabled/selected store")
                recordError(it)
            }.disposeOnStop()

        // This subscription is not disposed on stop.
        model.refreshCart()
            .subscribe(noOpAction()) {
                Logger.e(it, "Failed to refresh cart")
                recordError(it)
            }

        // The badge reads 0 while shopping is disabled and after any error. It subscribes to the
        // model directly instead of the replayed shared observable.
        Observable.combineLatest(model.observeShoppingIsDisabled(), model.observeCartItemCount()) { shoppingDisabled, cartItemsCount ->
            if (shoppingDisabled) 0
            else cartItemsCount
        }.doOnError {
            Logger.e(it, "Error observing cart quantity")
            recordError(it)
        }.onErrorReturnItem(0)
            .distinctUntilChanged()
            .subscribe({
                // attachedView guards against emissions arriving after the view is detached.
                attachedView?.onCartQuantityUpdated(it)
            }) {
                Logger.e(it, "Error observing cart quantity")
                recordError(it)
            }.disposeOnStop()
    }

    /**
     * An empty Optional is not EmptyState, so it opens the main drawer unless shopping is
     * disabled.
     */
    private fun checkDeliveryMode(deliveryModeConfiguration: Optional<CartState>, shoppingDisabled: Boolean) {
        val isEmptyCartState = deliveryModeConfiguration.value == CartState.EmptyState
        // Delivery options (the postcode screen) are shown when the cart has no delivery mode or
        // shopping is disabled; otherwise the cart opens.
        if (isEmptyCartState || shoppingDisabled) {
            view.openZipcode2()
        } else{
            view.openMainDrawer()
        }
    }

    /**
     * An empty promoList adds nothing, but callers still advance their index. The themed header
     * and the group both share sectionOrder, and the header always comes first.
     */
    private fun addRecommendationSection(
        listOfAllProducts: MutableList<PriroVanGroup>, assignedStore: Boolean,
        title: String, promoType: PriroVanType?, promoList: List<Promo>,
        isCampaign: Boolean, showMore: Boolean, sectionOrder: Int,
        theme: RecommendationBlockTheme?,
    ) {
        if (promoList.isEmpty()) return

        val header = if (theme != null) {
            // The title is uppercased with the default locale only when shouldCapitalizeTitle is
            // true; null leaves it unchanged. Color.parseColor throws on an unparseable string,
            // and that error ends the storefront flow.
            PriroVanGroup.ThemedProductHeader(
                promoType,
                if (theme.shouldCapitalizeTitle == true) title.uppercase(Locale.getDefault()) else title,
                sectionOrder, theme.shouldUseSpecialFontForTitle,
                theme.titleTextAlignment,
                theme.headerImageURL, theme.headerImageURL_tablets,
                theme.titleColor?.let { Color.parseColor(it) },
                theme.blockBackgroundColor?.let { Color.parseColor(it) }
            )
        } else {
            PriroVanGroup.DynamicPriroVanHeader(promoType, title, isCampaign, sectionOrder)
        }
        listOfAllProducts += header
        listOfAllProducts.add(
            PriroVanGroup.DynamicPriroVanGroup(
                title,
                promoType,
                promoList,
                assignedStore,
                showMore,
                theme?.blockBackgroundColor?.let { Color.parseColor(it) },
                sectionOrder
            )
        )
    }

    /**
     * The product name is replaced by the string mapped to its reference, which onStart supplies
     * from the tracking-key map. Quantities are matched against both an EAN-based and a
     * reference-based identifier built with that name, and the first matching entry wins.
     */
    private fun toCartProductItems(
        promoProducts: List<ProductData>,
        cartQuantities: Map<ProductReference, String>,
        ean_quantity: Optional<Map<ApiProductIdentifier, Int>>
    ): List<Promo> {
        val promoList = mutableListOf<Promo>()
        promoProducts.forEach {
            val productName = cartQuantities[it.apiProductReference] ?: it.name
            val ean = ApiProductIdentifier(ProductReference.ProductEan(it.ean), productName)
            val sku = ApiProductIdentifier(it.apiProductReference, productName)
            // null when no quantities are known, 0 when the product is not among them
            val quantity = ean_quantity.value?.let { quantities ->
                quantities.entries
                    .firstOrNull { key ->
                        key.key == ean || key.key == sku
                    }?.value ?: 0
            }
            promoList.add(Promo(it, productName, quantity))
        }
        return promoList
    }

    /**
     * This and the following cart actions pass their arguments unchanged to productCartPresenter.
     */
    override fun removeProduct(
        product: CartItem,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    ) {
        productCartPresenter.removeProduct(product, fromGroup, interaction)
    }

    override fun addProduct(
        product: CartItem,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams,
        type: ProductTrackingData?,
        name: String?
    ) {
        productCartPresenter.addProduct(product, fromGroup, interaction, type, name)
    }

    override fun selectVariant(product: CartItem, variantId: String) {
        productCartPresenter.selectVariant(product, variantId)
    }

    override fun removeItems(
        removedItemsWithQuantity: Map<ApiProductIdentifier, Int>,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    ) {
        productCartPresenter.removeItems(removedItemsWithQuantity, fromGroup, interaction)
    }

    override fun changeQuantity(
        apiProductIdentifier: ApiProductIdentifier,
        product: CartItem,
        gtinAmount: Int,
        divisor: Int,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    ) {
        productCartPresenter.changeQuantity(apiProductIdentifier, product, gtinAmount, divisor, fromGroup, interaction)
    }

    /**
     * A closed store or disabled home delivery opens the delivery-times screen. Otherwise the
     * postcode screen opens, as in checkDeliveryMode.
     */
    override fun refreshContent() {
        if (model.isStoreClosed() || model.isHomeDeliveryDisabled()) {
            view.openDeliveryTimes()
        } else {
            view.openZipcode2()
        }
    }

    /**
     * These pass model state straight through for callers outside the presenter.
     */
    fun isStoreClosed() = model.isStoreClosed()

    fun isHomeDeliveryDisabled() = model.isHomeDeliveryDisabled()


    /**
     * Called from the countdown flow on expiry. The emitted value is discarded, and the
     * subscription is not disposed on stop.
     */
    private fun cancelEditOrder() {
        model.cancelEditOrder().flatMapCompletable {
            Completable.complete()
        }.subscribe(noOpAction()) {
            Logger.e(it, "Error cancelling edit order")
            recordError(it)
        }
    }

    /**
     * The check runs 300 ms after the last call, through the debounced flow in onStart.
     */
    override fun requestCart() {
        deliveryRefreshSubject.onNext(Unit)
    }

    /**
     * Fire-and-forget: errors are only logged, and the subscription is not disposed on stop.
     */
    override fun selectPickupStore(pickupStore: OccPickupStore) {
        model.selectPickupStore(pickupStore)
            .subscribe(noOpAction()) {
                Logger.e(it, "Error setting pickup store")
                recordError(it)
            }
    }
}
