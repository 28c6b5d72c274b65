/*
 * Wraps the shopping list repository so that each stream does its work on the IO scheduler and
 * delivers results on the Android main thread. The all-lists stream keeps the last emitted lists
 * in a field and passes that cache to materializeWithStart, along with an error callback that
 * reports to ErrorReporter and then logs.
 */
package app.bankid.ui

import app.cache.ErrorReporter
import app.cache.Result2
import app.cart4.ShoppingListRepository
import app.ixradex.materializeWithStart
import logging.Logger
import optional.Optional
import app.shoppinglist.ShoppingList2
import io.reactivex.Single
import io.reactivex.Observable
class ShoppingListModelImpl(
  private val shoppingListRepository: ShoppingListRepository
) : ShoppingListModel {

  /**
   * Holds the last lists seen by observeShoppingLists. It is null until the first emission and is
   * shared by all subscriptions on this instance.
   */
  private var shoppingLists: List<ShoppingList2>? = null

  override fun createShoppingList(name: String): Single<Optional<Int>> =
    shoppingListRepository.createShoppingList(name)
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

  override fun observeShoppingList(shoppingListId: Int): Observable<ShoppingList2> =
    shoppingListRepository.observeShoppingList2(shoppingListId)
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

  /**
   * The doOnNext step runs before materializeWithStart, so the cache lambda returns the most
   * recent successful lists.
   */
  override fun observeShoppingLists(): Observable<Result2<List<ShoppingList2>>> =
    shoppingListRepository.getShoppingLists()
      .doOnNext { shoppingLists = it }
      .materializeWithStart({ shoppingLists }, ObserveErrorLogger)
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

  private object ObserveErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
      ErrorReporter.reportError(error)
      Logger.e(error, "Error observing shopping lists")
    }
  }
}
