/*
 * Forwards shopping list calls to the repository, subscribing on the IO scheduler and delivering
 * results on the Android main thread. For the stream of all lists, each emission is stored in a
 * field. A getter for that field and an error logger are passed to materializeWithStart, which
 * turns the raw stream into the Result2 stream the interface requires.
 */
package shoppinglist4

import app.cache.ErrorReporter
import app.cache.Result2
import app.cart4.ShoppingListRepository
import app.ixradex.materializeWithStart
import app.shoppinglist.ShoppingList2
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger
import optional.Optional

class ShoppingListModelImpl(private val shoppingListRepository: ShoppingListRepository) : ShoppingListModel {

    /**
     * Last emitted shopping lists, handed to [materializeWithStart] in [observeShoppingLists].
     */
    private var shoppingLists: List<ShoppingList2>? = null

    override fun createShoppingList(name: String): Single<Optional<Int>> {
        return shoppingListRepository.createShoppingList(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getShoppingList(shoppingListId: Int): Observable<ShoppingList2> {
        return shoppingListRepository.observeShoppingList2(shoppingListId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeShoppingLists(): Observable<Result2<List<ShoppingList2>>> {
        // The getter lambda reads the field each time it is called, so it returns whatever was
        // emitted last, or null before the first emission.
        return shoppingListRepository.getShoppingLists()
            .doOnNext { shoppingLists = it }
            .materializeWithStart(
                { shoppingLists },
                ModelErrorLogger
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reports the error and logs it, and is passed to materializeWithStart as a plain function
     * value.
     */
    private object ModelErrorLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            ErrorReporter.report(it)
            Logger.e(it, "Error observing shopping lists")
        }
    }
}
