package app.bankid.ui

import app.cache.Result2
import app.mvp.BaseModel
import app.optional.Optional
import app.shoppinglist.ShoppingList2
import io.reactivex.Single
import io.reactivex.q_2

interface ShoppingListModel : BaseModel {

  fun createShoppingList(name: String): Single<Optional<Int>>

  /**
   * Emits the list with the given id as it changes.
   */
  fun observeShoppingList(shoppingListId: Int): q_2<ShoppingList2>

  fun observeShoppingLists(): q_2<Result2<List<ShoppingList2>>>
}
