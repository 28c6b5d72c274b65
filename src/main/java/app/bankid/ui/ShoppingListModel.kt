/*
 * Defines the shopping-list model operations: creating a list by name, which yields an optional
 * new id, and observing either one list by id or all lists.
 */
package app.bankid.ui

import app.cache.Result2
import mvp.BaseModel
import optional.Optional
import app.shoppinglist.ShoppingList2
import io.reactivex.Single
import io.reactivex.Observable
interface ShoppingListModel : BaseModel {

  fun createShoppingList(name: String): Single<Optional<Int>>

  fun observeShoppingList(shoppingListId: Int): Observable<ShoppingList2>

  fun observeShoppingLists(): Observable<Result2<List<ShoppingList2>>>
}
