/*
 * Declares the shopping list operations the picker presenter relies on: creating a list by name,
 * observing one list by id, and observing all lists as Result2 values.
 */
package shoppinglist4

import app.cache.Result2
import app.shoppinglist.ShoppingList2
import io.reactivex.Observable
import io.reactivex.Single
import mvp.BaseModel
import optional.Optional

interface ShoppingListModel : BaseModel {
    fun createShoppingList(name: String): Single<Optional<Int>>
    fun getShoppingList(shoppingListId: Int): Observable<ShoppingList2>
    fun observeShoppingLists(): Observable<Result2<List<ShoppingList2>>>
}
