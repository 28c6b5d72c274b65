/*
 * Turns a batch of local cart changes into server cart operations, persists them and reports
 * add-to-cart and remove-from-cart analytics events. updateCart reads the current server cart
 * once. updateCartOperations then collapses the changes for each product into at most one Add,
 * Update or Remove, rebuilds each tracking event with a cart snapshot adjusted by the change, and
 * cross-links the add-to-cart events. The operations are written through the cart repository
 * before the list is emitted, and that list can then be passed to trackApiOperations to post the
 * events. Local quantities, session state and time-window state are delegated to the injected
 * stores.
 */
package app.cart

import app.cache.ErrorReporter
import app.cart4.CartInteractor
import app.cart4.CartQuantityStore
import app.cart4.LocationManager2
import app.cart4.ProductCartChange
import app.cart4.ProductCartChange.Diff
import app.cart4.ProductCartChange.Update
import app.cart4.ProductRepository
import app.commerce.model.AddToCartEventData
import app.commerce.model.CartItemEventData
import app.commerce.model.EntityEventData
import app.commerce.model.RemoveFromCartEventData as RemoveFromCartEvent
import app.commerce.model.attachAddToCart
import app.commerce.model.attachRemoveFromCart
import app.commerce.model.linkAddToCart
import app.product.ProductReference
import app.retry.RxFunctions.noOpAction
import app.retry.toSingle
import app.screen.FirebaseTracker
import app.util2.nullIfEmpty
import app.util2.toHourMinuteString
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import logging.Logger
import occ.model.OccCart
import occ.model.OccProductParcelable
import optional.Optional
import kotlin.math.abs

/**
 * The collaborators are the only state the tracker holds, so separate calls share data only
 * through these repositories.
 */
class RichRelevanceCartTracker(private val sessionRepository: LocationManager2,
                               private val cartRepository: CartInteractor,
                               private val localCartRepository: CartQuantityStore,
                               private val productRepository: ProductRepository,
                               private val coopFirebaseAnalytics: FirebaseTracker) : CartTracker {

    /**
     * Builds operations from the changes and from the cart as the server holds it. groupBy keeps
     * the order in which each product first appears, so the result follows that order, and
     * mapNotNull drops products that need no server call.
     */
    private fun updateCartOperations(
            operations: List<ProductCartChange>,
            cart: OccCart
    ): Single<List<CartOperation>> {
        // Group by product
        val apiOperations: List<CartOperation> = operations.groupBy { it.apiProductIdentifier }
            .mapNotNull { (apiProductIdentifier, immediateOperations) ->

                val quantityChange = immediateOperations.filterIsInstance<Diff>().nullIfEmpty()?.fold(0) { count, operation ->
                    count + operation.quantityDelta
                }

                // Absolute updates become deltas. Old quantity 3 with quantity 5 gives +2, while a
                // negative quantity such as -1 with old quantity 3 gives 3 + (-1) = 2. The sum is
                // null when the group holds no Update.
                val totalQuantityChange = immediateOperations.filterIsInstance<Update>().nullIfEmpty()?.fold(0) { acc, update ->
                    val diff = if (update.quantity < 0) {
                        update.oldQuantity + update.quantity
                    } else {
                        update.quantity - update.oldQuantity
                    }
                    acc + diff
                }

                // The last change decides the target quantity, so the changes must arrive in the
                // order they were made.
                val latestQuantity = immediateOperations.last().quantity
                // The matching cart line supplies the quantity currently on the server through
                // packSize; null or 0 means the product is not yet in the cart.
                val latestApiProduct = cart.products.firstOrNull { it.productIdentifier == apiProductIdentifier }

                val packSize = latestApiProduct?.packSize

                // All add-to-cart events of the group merge into one event; its cart snapshot is
                // left empty here and filled further down.
                val addToCart = immediateOperations.mapNotNull { it.productTrackingData?.addToCartEventData }.nullIfEmpty()?.let {
                    aggregateAddToCartEvents(it, latestQuantity, quantityChange)
                }

                val removeFromCart = immediateOperations.mapNotNull { it.productTrackingData?.removeFromCartEventData }.nullIfEmpty()?.let {
                    // Falls back to the Update delta only when it is a decrease, so a remove event
                    // never takes a positive count from an Update.
                    aggregateRemoveFromCartEvents(it, latestQuantity, quantityChange ?: totalQuantityChange?.takeIf { it < 0 })
                }

                // Both complete events receive the server cart with this product's quantity moved
                // by the Diff sum, or by the Update sum when there is no Diff.
                val completeAddToCart = addToCart?.let { event ->
                    AddToCartEventData(
                        event.value,
                        event.quantity,
                        event.currency,
                        event.entity,
                        applyQuantityDiff(cart.products.map { it.toCartItemData() },
                            event.entity, quantityChange, totalQuantityChange, event.value, event.quantity)
                    )
                }

                val completeRemoveCart = removeFromCart?.let { event ->
                    RemoveFromCartEvent(
                        event.value,
                        event.quantity,
                        event.currency,
                        event.entity,
                        applyQuantityDiff(cart.products.map { it.toCartItemData() },
                            event.entity, quantityChange, totalQuantityChange, event.value, event.quantity)
                    )
                }

                // Only the first tracking data of the group is kept, with the merged events
                // attached, so later changes contribute only through those merged events.
                val completeTrackingData = immediateOperations.mapNotNull { it.productTrackingData }.firstOrNull()?.let {
                    it.attachAddToCart(completeAddToCart)?.attachRemoveFromCart(completeRemoveCart)
                }

                when {
                    // Add to cart
                    (packSize == null || packSize == 0) && quantityChange != null && quantityChange > 0 -> CartOperation.Add(apiProductIdentifier,
                                                                                                                                      quantityChange,
                                                                                                                                      availableOnWeb = latestApiProduct?.isAvailable
                                                                                                                                                       ?: true,
                                                                                                                                      productTrackingData = completeTrackingData)

                    // Branch order decides the operation. With the product absent and Diffs of +1
                    // and +1, the previous branch adds 2. With the product absent, no positive
                    // Diff and a latest quantity of 4, this branch adds 4. With packSize 3, a
                    // latest quantity of 0 removes count 3, 3 sends nothing, and 5 gives an Update
                    // from 3 to 5. The else branch can read latestApiProduct without a null check
                    // because the branch before it returns null when the product is absent.
                    latestQuantity > 0 && (packSize == null || packSize == 0) -> CartOperation.Add(apiProductIdentifier,
                                                                                                latestQuantity,
                                                                                                availableOnWeb = latestApiProduct?.isAvailable
                                                                                                                 ?: true,
                                                                                                productTrackingData = completeTrackingData)

                    // Remove from cart
                    latestQuantity <= 0 && latestApiProduct != null -> CartOperation.Remove(apiProductIdentifier,
                                                                                            packSize ?: 1,
                                                                                            productTrackingData = completeTrackingData)

                    // Quantity unchanged or product not in cart
                    packSize != null && latestQuantity == packSize || latestApiProduct == null -> null

                    // Change quantity
                    else -> CartOperation.Update(apiProductIdentifier,
                                                    latestQuantity,
                                                    oldQuantity = packSize ?: 0,
                                                    availableOnWeb = latestApiProduct.isAvailable,
                                                    productTrackingData = completeTrackingData)
                }
            }
            .toMutableList()

        // Link rich relevance events
        apiOperations.forEachIndexed { index, item ->
            item.productTrackingData?.addToCartEventData?.let { itemAddToCart ->
                for (index2 in index + 1 until apiOperations.size) {
                    // linkAddToCart is called in both directions for every pair of operations that
                    // carry an add-to-cart event, so this work grows with the square of the number
                    // of operations.
                    val productTrackingData = apiOperations[index2].productTrackingData
                    val itemToAddToCart = productTrackingData?.addToCartEventData
                    if (itemToAddToCart != null) {
                        // Link both events to each other
                        itemToAddToCart.linkAddToCart(itemAddToCart)
                        itemAddToCart.linkAddToCart(itemToAddToCart)
                    }
                }
            }
        }

        // Persisting runs first, and the list is emitted only after all writes complete. A failed
        // write ends the Single with that error instead of the list.
        return persistCartOperations(apiOperations).andThen(apiOperations.toSingle())
    }

    /**
     * Removals, additions and updates go to separate repository calls that Completable.merge runs
     * concurrently. An empty group becomes an already completed Completable, so no call is made
     * for it, and the first error disposes the others.
     */
    private fun persistCartOperations(operations: List<CartOperation>) =
            Completable.merge(listOf(
                    operations.filterIsInstance<CartOperation.Remove>()
                        .let { if (it.isNotEmpty()) cartRepository.deleteCartItems(it) else Completable.complete() },
                    operations.filterIsInstance<CartOperation.Add>()
                        .let { if (it.isNotEmpty()) cartRepository.addAnalyticsProducts(it) else Completable.complete() },
                    operations.filterIsInstance<CartOperation.Update>()
                        .let { if (it.isNotEmpty()) cartRepository.addProducts(it) else Completable.complete() }
            )).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * firstOrError takes only the current cart and fails if the stream completes without one. The
     * map followed by flatMap unwraps the nested Single, so operations are built and persisted off
     * the main thread and delivered on it.
     */
    override fun updateCart(operations: List<ProductCartChange>): Single<List<CartOperation>> =
            cartRepository.observeCurrentCart().firstOrError()
                .map { updateCartOperations(operations, it) }
                .flatMap { it }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * The quantity is the sum of the events' quantities while the local quantity is positive;
     * otherwise it is the absolute Diff sum, or 1. Quantities 1 and 2 with local quantity 3 give
     * 3, while local quantity 0 with a Diff sum of -2 gives 2. Missing values count as 0.0, and
     * currency and entity come from the first event.
     */
    private fun aggregateAddToCartEvents(events: List<AddToCartEventData>,
                                         localQuantity: Int,
                                         diffQuantity: Int?): AddToCartEventData {
        return AddToCartEventData(
            events.nullIfEmpty()?.sumOf { it.value ?: 0.0 },
            events.nullIfEmpty()
                ?.sumOf { it.quantity ?: 0 }
                ?.takeIf { localQuantity > 0 }
            ?: abs(diffQuantity ?: 1),
            events.firstOrNull()?.currency,
            events.firstOrNull()?.entity,
            null)
    }

    /**
     * Merges the same way as additions, except that without a delta the fallback count is the
     * absolute local quantity rather than 1.
     */
    private fun aggregateRemoveFromCartEvents(events: List<RemoveFromCartEvent>,
                                              localQuantity: Int,
                                              diffQuantity: Int?): RemoveFromCartEvent {
        return RemoveFromCartEvent(
            events.nullIfEmpty()?.sumOf { it.value ?: 0.0 },
            events.nullIfEmpty()
                ?.sumOf { it.quantity ?: 0 }
                ?.takeIf { localQuantity > 0 }
            ?: abs(diffQuantity ?: localQuantity),
            events.firstOrNull()?.currency,
            events.firstOrNull()?.entity,
            null)
    }

    /**
     * Returns a copy of the cart items with the quantity of the given entity adjusted,
     * adding or removing the item as needed.
     */
    private fun applyQuantityDiff(list: List<CartItemEventData>,
                                  entityData: EntityEventData?,
                                  diffQuantity: Int?,
                                  updatedQuantity: Int?,
                                  value: Double?,
                                  quantity: Int?): MutableList<CartItemEventData> {
        val mutableCart = list.toMutableList()
        val index = mutableCart.indexOfFirst { it.productId == entityData?.id }
        val prevCartItem = if (index != -1) {
            mutableCart[index]
        } else null

        // With no entity id the pair is (-1, null), which matches no branch below, so the list
        // comes back unchanged.
        val (i, item) = entityData?.id?.let { productId ->
            val newQuantity = (diffQuantity ?: updatedQuantity)?.let { diff ->
                (prevCartItem?.quantity ?: 0).let {
                    // The delta moves the previous quantity, or 0 for a new line. Quantity 2 with
                    // -3 gives -1, with +3 gives 5, and with 0 stays 2. With neither delta the new
                    // quantity is null.
                    when {
                        diff < 0 -> it - abs(diff)
                        diff > 0 -> it + diff
                        else -> it
                    }
                }
            }

            // Only a positive result becomes an item. Its unit price is the previous line's price,
            // or value divided by quantity, so 10.0 over 4 gives 2.5.
            index to newQuantity?.takeIf { it > 0 }?.let {
                CartItemEventData(
                    prevCartItem?.productId ?: productId,
                    it,
                    prevCartItem?.itemPrice ?: ((value ?: 0.0) / (quantity ?: 1)))
            }
        } ?: -1 to null

        // A positive item replaces the existing line or is appended. A missing item removes the
        // existing line, which covers a result of zero or below as well as the case with no delta
        // at all.
        when {
            (item?.quantity ?: 0) > 0 && i >= 0 -> mutableCart[i] = item!!
            (item?.quantity ?: 0) > 0 && i == -1 -> mutableCart.add(item!!)
            (item?.quantity ?: 0) == 0 && i >= 0 -> mutableCart.removeAt(i)
        }
        return mutableCart
    }

    /**
     * Converts a server cart line into a snapshot entry keyed by EAN or id. packSize becomes the
     * quantity, and the price is weight divided by packSize, or by 1 when packSize is null.
     */
    private fun OccProductParcelable.toCartItemData() = CartItemEventData(
        when (val reference = product) {
            is ProductReference.ProductEan -> reference.ean
            is ProductReference.ProductId -> reference.id
        }, packSize,
            weight?.let { it / (packSize ?: 1) })

    /**
     * Mirrors whether a location is set, subscribed on the IO scheduler and delivered on the main
     * thread.
     */
    override fun observeSessionState(): Observable<Boolean> = sessionRepository.hasLocation
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Emits the stop time of the time window as an hour-minute string, or None when there is no
     * window or no stop time. Unlike the other streams, it keeps the repository's schedulers.
     */
    override fun observeCartTimestamp(): Observable<Optional<String>> {
        return cartRepository.observeTimeWindow()
                .map {
                    val timestamp = it.value?.stopDateTime?.toHourMinuteString()
                    if (timestamp == null) Optional.None else Optional.Some(timestamp)
                }
    }

    /**
     * The subscription is neither returned nor stored, so callers cannot wait for or cancel the
     * tracking calls.
     */
    override fun trackApiOperations(apiProductOperations: List<CartOperation>) {
        // mergeDelayError lets every tracking call run even if one fails; errors reach the handler
        // only after all calls have finished.
        Completable.mergeDelayError(
                apiProductOperations.map {
                    val productIdentifier = it.productIdentifier
                    when(it) {
                        is CartOperation.Add -> {
                            val addToCartTrackingData = it.productTrackingData?.addToCartTrackingData
                            val event = it.productTrackingData?.addToCartEventData
                            val slotId = it.productTrackingData?.slotId
                            // Additions post with no page type, while increasing Updates below
                            // pass the slot id as the page type.
                            productRepository.postAddToCartTracking(
                                event = event,
                                pageType = null,
                                module = it.productTrackingData?.campaignName
                            )
                        }

                        is CartOperation.Update -> it.takeIf { it.newQuantity > it.oldQuantity }?.let {
                            // An Update counts as an addition when the quantity rose and as a
                            // removal when it fell; an unchanged quantity posts nothing.
                            productRepository.postAddToCartTracking(
                                event = it.productTrackingData?.addToCartEventData,
                                pageType = it.productTrackingData?.slotId,
                                module = it.productTrackingData?.campaignName
                            )
                        } ?:
                        it.takeIf { it.oldQuantity > it.newQuantity }?.let {
                            productRepository.postRemoveFromCartTracking(
                                event = it.productTrackingData?.removeFromCartEventData,
                                pageName = it.productTrackingData?.campaignName
                            )
                        } ?:
                        Completable.complete()

                        is CartOperation.Remove -> productRepository.postRemoveFromCartTracking(
                                event = it.productTrackingData?.removeFromCartEventData,
                                pageName = it.productTrackingData?.campaignName)
                    }
                })
                .subscribe(noOpAction(),
                           Consumer<Throwable> {
                               Logger.e(it, "Error tracking rich relevance add to cart")
                               ErrorReporter.report(it)
                           })
    }

    /**
     * Stores the raw changes in the local quantity store; updateCart does not call this, so the
     * local write is separate from the server write.
     */
    override fun saveLocalOperations(operations: List<ProductCartChange>) = localCartRepository.updateQuantities(operations)

    /**
     * Clears every quantity kept in the local store.
     */
    override fun clearLocalCart() = localCartRepository.clearQuantities()
}
