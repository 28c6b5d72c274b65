package app.bankid.ui

import app.cache.ErrorReporter
import app.cache.Result2
import app.cart4.ShoppingListRepository
import app.extensions.materializeWithStart
import app.logging.Logger
import app.optional.Optional
import app.shoppinglist.ShoppingList2
import io.reactivex.Single
import io.reactivex.q_2

class ShoppingListModelImpl(
  private val shoppingListRepository: ShoppingListRepository
) : ShoppingListModel {

  /**
   * Last emitted lists, handed to materializeWithStart as the data for the starting item.
   */
  private var shoppingLists: List<ShoppingList2>? = null

  override fun createShoppingList(name: String): Single<Optional<Int>> =
    shoppingListRepository.createShoppingList(name)
      .C(ql.a_2.c())
      .t(pj.a_2.a())

  override fun observeShoppingList(shoppingListId: Int): q_2<ShoppingList2> =
    shoppingListRepository.observeShoppingList2(shoppingListId)
      .subscribeOn(ql.a_2.c())
      .observeOn(pj.a_2.a())

  override fun observeShoppingLists(): q_2<Result2<List<ShoppingList2>>> =
    shoppingListRepository.getShoppingLists()
      .doOnNext { shoppingLists = it }
      .materializeWithStart({ shoppingLists }, ObserveErrorLogger)
      .subscribeOn(ql.a_2.c())
      .observeOn(pj.a_2.a())

  /**
   * Reports to ErrorReporter and logs every error seen while observing the lists.
   */
  private object ObserveErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
      ErrorReporter.reportError(error)
      Logger.e(error, "Error observing shopping lists")
    }
  }
}
