/*
 * Turns cart actions from the UI into queued cart changes, logs analytics for them, and applies
 * them to the model in batches. Each action builds a ProductCartChange with its tracking data and
 * pushes it into operationsSubject. In onStart, a subscription forwards those changes to
 * pendingOperations while the session state says a store is selected; otherwise it asks the view
 * to open the zipcode screen. A second subscription saves each pending change locally, groups the
 * changes, and sends each group to the model. Both subscriptions exist only between onStart and
 * stop, so changes pushed into a PublishSubject outside that window are lost. The chosen variant
 * per product lives in a BehaviorSubject that is saved and restored through State.
 */
package app.cart

import android.os.Parcelable
import analytics.events.EcommerceEvent2
import app.analytics.toProduct
import app.cache.ErrorReporter
import app.cart4.ProductCartChange
import app.cart4.RemoteConfigRepository2
import app.commerce.model.AddToCartEventData
import app.commerce.model.AddToCartResultTrackingData
import app.commerce.model.EntityEventData
import app.commerce.model.RemoveFromCartEventData
import app.core.VibratorHelper
import product.interaction.ProductActionParams
import mvp.BasePresenter
import app.product.CartItem2
import app.product.CartItem2.CartItemHelpers.getCurrency
import app.product.ProductReference
import app.product.toProductIdentifier
import app.retry.RxFunctions
import app.retry.delayEmissions
import app.ixradex.bufferTimeout
import mvp.viewOrNull
import app.screen.FirebaseTracker
import io.reactivex.Observable
import kotlinx.parcelize.Parcelize
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.richrelevance.ProductTrackingData
import se.ixvalor.network.occ.cart.OccCartModificationException
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class CartPresenter(
    model: CartTracker,
    private val coopFirebaseAnalytics: FirebaseTracker,
    private val vibratorHelper: VibratorHelper,
    private val remoteConfigRepository: RemoteConfigRepository2,
) : BasePresenter<CartView, CartTracker>(model), CartOperations {

    companion object {
        /**
         * Window in milliseconds that onStart passes to bufferTimeout when grouping pending
         * changes into one updateCart call.
         */
        private const val UPDATE_DEBOUNCE_TIME = 800L
        /**
         * Milliseconds passed to delayEmissions after each batch has been handed to the model.
         */
        private const val MODIFICATION_DELAY = 800L
    }

    /**
     * Receives every change built by the public action methods; onStart only forwards it to
     * pendingOperations while a store is selected.
     */
    private val operationsSubject = PublishSubject.create<ProductCartChange>()
    /**
     * Feeds the batching pipeline; removeItems pushes here directly, so its changes skip the store
     * check and the analytics logging.
     */
    private val pendingOperations = PublishSubject.create<ProductCartChange>()

    /**
     * Holds the current variant id per product; being a BehaviorSubject, observeTrackingKeys
     * subscribers get the latest map at once.
     */
    private val selectedVariantIds =
        BehaviorSubject.createDefault(emptyMap<ProductReference, String>())

    override fun selectVariant(product: CartItem2, variantId: String) {
        // Copies the map before editing so a map already emitted is never changed; a second call
        // for the same product replaces its entry.
        val selectedVariantIdsByProductRef = selectedVariantIds.value.orEmpty().toMutableMap()
        selectedVariantIdsByProductRef[product.product!!] = variantId
        selectedVariantIds.onNext(selectedVariantIdsByProductRef)
    }

    override fun addProduct(
        product: CartItem2,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams,
        entityData: ProductTrackingData?,
        cartOccurrence: String?
    ) {
        val analyticsProduct = product.toProduct()
        // Logs one unit at unit price (0.0 when absent) with a fixed currency, while the tracking
        // data below takes its currency from getCurrency.
        coopFirebaseAnalytics.logEvent(
            EcommerceEvent2.AddToCartEvent(
                items = listOf(analyticsProduct),
                value = product.unitPrice ?: 0.0,
                currency = "SEK"
            )
        )
        vibratorHelper.vibrate()
        // A null quantity counts as 0, so the Diff goes from 0 to 1; a quantity of 2 gives 2 to 3.
        val currentQuantity = product.quantity ?: 0
        // Reuses the caller's tracking data only if it already carries add-to-cart result data;
        // otherwise it builds new data for one unit, priced by fallbackPrice before unitPrice. In
        // that branch entityEventData is null, so the built entity's slot always falls back to
        // cartOccurrence.
        val operation =
            ProductCartChange.Diff(
                apiProductIdentifier = product.toProductIdentifier(),
                quantity = currentQuantity + 1,
                oldQuantity = currentQuantity,
                fromGroup = fromGroup,
                interaction = interaction,
                productTrackingData = entityData?.takeIf { it.addToCartResultTrackingData != null }
                    ?: ProductTrackingData(
                        entityData?.clickTrackingUrl,
                        entityData?.addToCartTrackingData,
                        AddToCartResultTrackingData(
                            analyticsProduct.id,
                            analyticsProduct.brand,
                            analyticsProduct.name
                        ),
                        AddToCartEventData(
                            value = product.fallbackPrice ?: product.unitPrice,
                            quantity = 1,
                            currency = product.getCurrency(),
                            entity = product.article.entityEventData ?: EntityEventData(
                                product.productId,
                                "Product",
                                product.article.entityEventData?.slotId ?: cartOccurrence
                            ),
                            null
                        ),
                        null,
                        product.article.entityEventData?.slotId ?: cartOccurrence,
                        product.article.campaignName
                    )
            )

        operationsSubject.onNext(operation)
    }

    override fun changeQuantity(
        apiProductIdentifier: ApiProductIdentifier,
        product: CartItem2,
        quantity: Int,
        oldQuantity: Int,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    ) {
        val analyticsProduct = product.toProduct()

        val addToCartEvent: AddToCartEventData?
        val removeFromCartEvent: RemoveFromCartEventData?

        if (oldQuantity > quantity) {
            // Units removed, e.g. oldQuantity 5 and quantity 2 give q = 3: the analytics event
            // lists the product three times with value unitPrice × 3.
            val q = oldQuantity - quantity
            coopFirebaseAnalytics.logEvent(
                EcommerceEvent2.RemoveFromCartEvent(
                    items = generateSequence { analyticsProduct }.take(q).toList(),
                    value = product.unitPrice?.times(q) ?: 0.0,
                    currency = "SEK",
                )
            )
            // The tracking value prefers fallbackPrice × q, then unitPrice × q, then 0.0, unlike
            // the analytics event, which only uses unitPrice.
            removeFromCartEvent = RemoveFromCartEventData(
                value = product.fallbackPrice?.times(q) ?: product.unitPrice?.times(q) ?: 0.0,
                quantity = q,
                currency = product.getCurrency(),
                entity = product.article.entityEventData
                    ?: EntityEventData(
                        product.productId,
                        "Product",
                        product.article.entityEventData?.slotId
                    ),
                null
            )
            addToCartEvent = null
        } else {
            // Equal quantities also land here: q = 0 logs an add event with no items and value
            // 0.0, and builds add data with quantity 0.
            val q = quantity - oldQuantity

            coopFirebaseAnalytics.logEvent(
                EcommerceEvent2.AddToCartEvent(
                    items = generateSequence { analyticsProduct }.take(q).toList(),
                    value = product.unitPrice?.times(q) ?: 0.0,
                    currency = "SEK",
                )
            )
            addToCartEvent = AddToCartEventData(
                value = product.fallbackPrice?.times(q) ?: product.unitPrice?.times(q) ?: 0.0,
                quantity = q,
                currency = product.getCurrency(),
                entity = product.article.entityEventData
                    ?: EntityEventData(
                        product.productId,
                        "Product",
                        product.article.entityEventData?.slotId
                    ),
                null
            )
            removeFromCartEvent = null
        }

        val l = product.article.entityEventData
        // The slot id is passed on only for additions whose article has entity event data;
        // removals always get null here.
        val identifier = if (l != null && addToCartEvent != null) l.slotId else null

        // Carries the absolute target quantity together with the old one, and exactly one of the
        // add or remove event data is set.
        val operation = ProductCartChange.Update(
            apiProductIdentifier = apiProductIdentifier,
            quantity = quantity,
            oldQuantity = oldQuantity,
            fromGroup = fromGroup,
            interaction = interaction,
            productTrackingData = ProductTrackingData(
                null,
                null,
                null,
                addToCartEvent,
                removeFromCartEvent,
                identifier,
                product.article.campaignName
            )
        )

        operationsSubject.onNext(operation)
    }

    override fun removeProduct(
        product: CartItem2,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    ) {
        val analyticsProduct = product.toProduct()

        coopFirebaseAnalytics.logEvent(
            EcommerceEvent2.RemoveFromCartEvent(
                items = listOf(analyticsProduct),
                value = product.unitPrice ?: 0.0,
                currency = "SEK"
            )
        )
        vibratorHelper.vibrate()
        val currentQuantity = product.quantity ?: 0
        // Lowers the quantity by one, e.g. 3 becomes 2, with removal tracking data for a single
        // unit.
        val operation =
            ProductCartChange.Diff(
                apiProductIdentifier = product.toProductIdentifier(),
                quantity = currentQuantity - 1,
                oldQuantity = currentQuantity,
                fromGroup = fromGroup,
                interaction = interaction,
                productTrackingData = ProductTrackingData(
                    null,
                    null,
                    null,
                    null,
                    RemoveFromCartEventData(
                        value = product.fallbackPrice ?: product.unitPrice,
                        quantity = 1,
                        currency = product.getCurrency(),
                        entity = product.article.entityEventData
                            ?: EntityEventData(
                                product.productId,
                                "Product",
                                product.article.entityEventData?.slotId
                            ),
                        null
                    ),
                    null,
                    product.article.campaignName
                )
            )

        operationsSubject.onNext(operation)
    }

    override fun updateProductQuantity(
        apiProductIdentifier: ApiProductIdentifier,
        quantity: Int,
        oldQuantity: Int,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams,
        entityData: ProductTrackingData?
    ) {
        // Passes the caller's tracking data through unchanged and, unlike the other actions, logs
        // no analytics and does not vibrate.
        val operation = ProductCartChange.Update(
            apiProductIdentifier = apiProductIdentifier,
            quantity = quantity,
            oldQuantity = oldQuantity,
            fromGroup = fromGroup,
            interaction = interaction,
            productTrackingData = entityData
        )

        operationsSubject.onNext(operation)
    }

    override fun removeItems(
        removedItemsWithQuantity: Map<ApiProductIdentifier, Int>,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    ) {
        // Each entry becomes a change from 0 to the absolute value of its quantity, so an entry of
        // -2 gives quantity 2.
        removedItemsWithQuantity.entries
            .map {
                ProductCartChange.Diff(
                    apiProductIdentifier = it.key,
                    quantity = abs(it.value),
                    oldQuantity = 0,
                    fromGroup = fromGroup,
                    interaction = interaction,
                    productTrackingData = null,
                )
            }
            .forEach(pendingOperations::onNext)
    }

    override fun onStart() {
        super.onStart()

        // Pending operations are collected for a short while and then applied to the model in one batch
        val entityData = pendingOperations
            .map { localOperation ->
                this.model.saveLocalOperations(listOf(localOperation))
                // Each change is saved to the model's local operations one at a time, before
                // grouping, so local state reflects it before the batch reaches the server.
                localOperation
            }
            .bufferTimeout(UPDATE_DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { bufferedOperations ->
                this.model.updateCart(bufferedOperations)
                    .doOnSuccess(::updateSelectedVariantIds)
                    .doOnSuccess { apiProductOperations ->
                        model.trackApiOperations(apiProductOperations)
                    }
                    .doOnError { error ->
                        viewOrNull()?.setProductUnavailable(
                            (error as? OccCartModificationException)?.isUnavailable
                        )
                    }
                    .subscribe(RxFunctions.noOpConsumer(), { error ->
                        model.clearLocalCart()
                        // A failed batch clears the local cart, so locally saved changes from that
                        // batch do not stay applied.
                        Timber.e(error, "Error in modifying product quantity")
                        ErrorReporter.report(error)
                    })
            }
            .doFinally { model.clearLocalCart() }
            .delayEmissions(MODIFICATION_DELAY, TimeUnit.MILLISECONDS)
            .subscribe({}, { error ->
                Timber.e(error, "Error in modifying product quantity")
                // Reached only when the batching stream itself fails; errors from updateCart are
                // handled by the inner subscription.
                ErrorReporter.report(error)
            })

        // Disposing on stop also runs doFinally, which clears the local cart.
        entityData.disposeOnStop()

        // distinctUntilChanged keeps a repeated session state from restarting the inner stream;
        // switchMapCompletable drops the old inner subscription when the state changes, so each
        // change is routed by the latest state.
        val occurrence = model.observeSessionState()
            .distinctUntilChanged()
            .switchMapCompletable { hasSelectedStore ->
                val entityData = operationsSubject
                    .doOnNext {
                        if (hasSelectedStore) {
                            pendingOperations.onNext(it)
                        } else {
                            // Without a selected store the change is dropped, not queued, and the
                            // user is sent to enter a zipcode.
                            view.openZipcode()
                        }
                    }
                    .ignoreElements()
                entityData
            }
            .subscribe({}, { error ->
                Timber.e(error, "Error observing selected store")
                ErrorReporter.report(error)
            })

        // Ends the store-gated forwarding on stop, so later actions reach nothing until the next
        // onStart.
        occurrence.disposeOnStop()

    }

    /**
     * Only a State produced by saveState restores the selections; any other parcelable
     * leaves the current map as is.
     */
    override fun restoreState(parcelable: Parcelable?) {
        super.restoreState(parcelable)
        if (parcelable is State) {
            selectedVariantIds.onNext(parcelable.selectedVariantIdsByProductReferenceMap)
        }
    }

    override fun saveState(): Parcelable {
        // A BehaviorSubject created with a default always has a value, and orEmpty still guards
        // against null.
        return State(selectedVariantIdsByProductReferenceMap = selectedVariantIds.value.orEmpty())
    }

    override fun observeTrackingKeys(): Observable<Map<ProductReference, String?>> {
        // Only widens the value type to nullable strings; the same maps are emitted.
        return selectedVariantIds.map<Map<ProductReference, String?>> { it }
    }

    override fun refreshCart() {
        // Every call adds another subscription, each disposed on stop; distinctUntilChanged skips
        // timestamps equal to the last one.
        val disposable = model.observeCartTimestamp()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe({
                if (!it.value.isNullOrEmpty())
                    // A non-empty value shows the warning with that text, and a null or empty
                    // value hides it.
                    view.showStopTimeWarning(it.value!!)
                else
                    view.hideStopTimeWarning()
            }, {
                // On error the warning is hidden and the subscription ends, so later timestamps
                // are ignored until refreshCart is called again.
                view.hideStopTimeWarning()
                Timber.e(it, "Error in handling stop time")
                ErrorReporter.report(it)
            })

        disposable.disposeOnStop()
    }

    /**
     * Only Remove operations are reported to the view, keyed by identifier with the quantity
     * removed; when a batch holds none, the view is not called.
     */
    private fun updateSelectedVariantIds(apiProductOperations: List<CartOperation>) {
        // associate keeps the last quantity when two Remove operations share an identifier.
        val selectedVariantIds = apiProductOperations
            .filterIsInstance<CartOperation.Remove>()
            .associate { it.productIdentifier to it.quantity }

        if (selectedVariantIds.isNotEmpty()) {
            viewOrNull()?.showRemovedProducts(selectedVariantIds)
        }
    }

    /**
     * Parcelable so the variant map can outlive the presenter through saveState and restoreState.
     */
    @Parcelize
    data class State(
        val selectedVariantIdsByProductReferenceMap: Map<ProductReference, String>,
    ) : Parcelable
}
