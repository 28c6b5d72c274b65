/*
 * Serves ingredient search for the shopping list keyed by shoppingListId by delegating to three
 * repositories and the platform speech recognizer. Each stream it returns subscribes on the io
 * scheduler and delivers on the Android main thread. The shared list stream loads on first
 * subscription and reloads on each refresh(). Search joins repository results with the stored
 * products that match the query.
 */
package app.shoppinglist.ingredientsearch

import android.content.Context
import android.speech.SpeechRecognizer
import app.cache.ErrorReporter
import app.cache.Result2
import app.cart4.LocalShoppingListStore
import app.cart4.ShoppingListProductRepository
import app.cart4.ShoppingListRepository
import app.core.MeasureUnit
import app.models.ShoppingListProductItem
import app.ixradex.materializeCrossingStart
import app.shoppinglist.ShoppingList2
import app.util2.removeDiacritics
import io.reactivex.Observable
import io.reactivex.Single

class IngredientSearchPresenter(
    private val shoppingListId: Int,
    private val shoppingListRepository: ShoppingListRepository,
    private val localShoppingListRepository: LocalShoppingListStore,
    private val shoppingListProductRepository: ShoppingListProductRepository,
    private val context: Context
) : IngredientSearchView, ShoppingListObserver {

    /**
     * Shared by all subscribers: replay(1) gives late subscribers the latest list, and refCount
     * keeps the upstream alive only while someone is subscribed.
     */
    private val observingSharedProducts: Observable<ShoppingList2>
    /**
     * A PublishSubject keeps no value, so refresh() calls made while nothing is subscribed are
     * lost.
     */
    private val refreshSubject = io.reactivex.subjects.PublishSubject.create<Unit>()

    init {
        val initialValue = Observable.just(Unit)
        // The just(Unit) start triggers the first load without a refresh(), and switchMap drops
        // the previous repository observation on each new trigger.
        observingSharedProducts =
            (initialValue.mergeWith(refreshSubject))
                .switchMap { shoppingListRepository.observeShoppingList2(shoppingListId) }
                .replay(1)
                .refCount()
    }

    override fun refresh() {
        refreshSubject.onNext(Unit)
    }

    /**
     * Errors that reach the lambda are logged with Timber and sent to ErrorReporter.
     */
    override fun observeSharedProducts(): Observable<Result2<ShoppingList2>> =
        observingSharedProducts
            .materializeCrossingStart { error ->
                timber.log.Timber.e(error, "Error observing shopping list")
                ErrorReporter.report(error)
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    override fun observeShoppingListProducts(): Observable<List<ShoppingList2>> =
        shoppingListRepository.getShoppingLists()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * Zip waits for both the search and the first snapshot of stored products, filtered by
     * ProductNameFilter. An error on either side, or that stream completing empty, fails the
     * Single.
     */
    override fun searchProducts(query: String): Single<List<ShoppingListProductItem>> =
        Single.zip(
            shoppingListProductRepository.searchProducts(query),
            shoppingListProductRepository
                .observeShoppingList()
                .firstOrError()
                .map(ProductNameFilter(query))
            ) { searchResult, customProducts ->
                mergeProducts(searchResult, customProducts)
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    override fun clearSearchResults() {
        localShoppingListRepository.clearOperations(shoppingListId)
    }

    /**
     * Runs synchronously on the caller's thread.
     */
    override fun isSpeechAvailable() = SpeechRecognizer.isRecognitionAvailable(context)

    /**
     * doOnError only logs at debug level, and the error still reaches the subscriber.
     */
    override fun addProduct(name: String, quantity: Double?, unit: MeasureUnit?) =
         localShoppingListRepository.addProduct(shoppingListId, name, quantity, unit)
            .doOnError(ErrorLogger)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    override fun clearCustomProducts() {
        localShoppingListRepository.clearPendingNames(shoppingListId)
    }

    override fun observeCustomProducts(): Observable<List<ShoppingListProductItem>> =
        shoppingListProductRepository.getSuggestions()
            .toObservable()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    private fun mergeProducts(
        searchResult: List<ShoppingListProductItem>,
        customProducts: List<ShoppingListProductItem>
    ): List<ShoppingListProductItem> {
        // distinctBy keeps the first item per singularName, so search hits win: search [Milk] plus
        // stored [Milk, Milky] gives [Milk from search, Milky].
        return (searchResult + customProducts).distinctBy { it.singularName }
    }

    private object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            timber.log.Timber.d(e)
        }
    }

    private class ProductNameFilter(private val query: String) :
        (List<ShoppingListProductItem>) -> List<ShoppingListProductItem> {
        override fun invoke(products: List<ShoppingListProductItem>): List<ShoppingListProductItem> =
            products.filter { it.normalizedSingularName.contains(query.removeDiacritics()) }
    }
}
