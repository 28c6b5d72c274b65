package app.cart4

import app.retry.FixedBackoff
import app.retry.retryWhenError
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import se.ixvalor.coop.CoopApplication
import se.ixvalor.data.ApiProductIdentifier
import java.util.concurrent.TimeUnit

/**
 * One lock object in the companion is shared by every instance, so updates from all repositories
 * are serialized together.
 */
class FilterRepository(cartRepository: CartInteractor) : CoopApplication.ForegroundListener {

    private val disposables = CompositeDisposable()
    private val cartQuantities =
        BehaviorSubject.createDefault<Map<ApiProductIdentifier, Int>>(emptyMap())

    override fun onForeground() {
    }

    override fun onBackground() {
        // Going to the background disposes everything held in the bag. onForeground does not
        // re-create any subscriptions.
        disposables.clear()
    }

    private val cartQuantitiesFeed = cartRepository
        .observeCurrentCart()
        .map { it.entries }
        .distinctUntilChanged()

    fun clearQuantities() {
        synchronized(lock) {
            cartQuantities.onNext(emptyMap())
        }
    }

    fun refresh() {
        clearQuantities()
    }

    fun updateQuantities(operations: List<ProductCartChange>) {
        // Operations are grouped per product, and only the last operation in each group sets the
        // quantity.
        val groupedOperations = operations.groupBy { it.apiProductIdentifier }
        val latestOperations = groupedOperations.mapValues { it.value }

        synchronized(lock) {
            // Read-modify-write under the lock, so concurrent updates cannot overwrite each
            // other's keys.
            val quantities = cartQuantities.value.orEmpty().toMutableMap()

            for ((productId, product) in latestOperations) {
                // Quantities are clamped to 0..999. For example, 1200 becomes 999, -3 becomes 0,
                // and an empty group becomes 0.
                quantities[productId] = (product.lastOrNull()?.quantity ?: 0).coerceIn(0, 999)
            }

            // A read-only copy is published, so later edits to the working map do not leak to
            // subscribers.
            cartQuantities.onNext(quantities.toMap())
        }
    }

    fun observeQuantities(): Observable<Map<ApiProductIdentifier, Int>> {
        val feed = cartQuantitiesFeed.distinctUntilChanged()
        val changes = cartQuantities.distinctUntilChanged()

        // Share the latest combined value between subscribers
        val replay = Observable.combineLatest(feed, changes) { cartFeed, localChanges ->
            // Local quantity overrides take precedence over the quantities in the cart
            val allIdentifiers = cartFeed
                .map { it.productIdentifier }
                .plus(localChanges.keys)
                .distinct()

            // Identifiers with neither a local override nor a pack size in the cart are dropped
            // from the result. An override of 0 is kept, because only null falls through to
            // packSize.
            allIdentifiers.mapNotNull { identifier ->
                val product = cartFeed.firstOrNull { it.productIdentifier == identifier }

                (localChanges[identifier] ?: product?.packSize)?.let { identifier to it }
            }.toMap()
        }
            .replay(1)
            .refCount()

        // Each call builds a new shared stream. replay(1).refCount() only shares between
        // subscribers of this one returned Observable. On error it is retried with a fixed
        // 2-second backoff.
        return replay
            .retryWhenError(backoff = FixedBackoff(2, TimeUnit.SECONDS))
    }

    companion object {
        private val lock = Any()
    }
}
