/*
 * Wraps the repository for the offer screen, running each call on the io scheduler and delivering
 * results on the Android main thread. The all-lists stream stores each emitted list in a field. It
 * then hands a block that reads that field to materializeWithStart as startWithBlock, along with
 * an error block that reports and logs. The shape of the resulting Result2 items is decided inside
 * materializeWithStart.
 */
package app.checkout5

import app.cache.ErrorReporter
import app.cache.Result2
import app.cart4.ShoppingListRepository
import optional.Optional
import app.offer.PeldaLixBase
import app.ixradex.materializeWithStart
import app.shoppinglist.ShoppingList2
import io.reactivex.Observable
import io.reactivex.Single
import logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShoppingListSourceImpl(
    shoppingListRepository: ShoppingListRepository,
    private val offer: PeldaLixBase
) :
    ShoppingListSource {

    private val repository = shoppingListRepository
    /**
     * Stays null until the repository's list stream first emits for this instance, and each later
     * emission overwrites it.
     */
    private var cachedLists: List<ShoppingList2>? = null

    override fun createShoppingList(name: String): Single<Optional<Int>> {
        return repository
                .createShoppingList(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeShoppingList(shoppingListId: Int): Observable<ShoppingList2> {
        return repository
                .observeShoppingList2(shoppingListId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeShoppingLists(): Observable<Result2<List<ShoppingList2>>> {
        return repository
                .getShoppingLists()
                .doOnNext { cachedLists = it }
                .materializeWithStart(
                        startWithBlock = { cachedLists },
                        errorBlock = {
                            ErrorReporter.report(it)
                            Logger.Log2.error(it, "Error observing shopping lists")
                        }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
