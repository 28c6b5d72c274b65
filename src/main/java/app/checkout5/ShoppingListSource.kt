/*
 * Model contract offering a stream of all shopping lists wrapped in Result2 states, list creation
 * that yields an optional new id, and a stream of one list by id.
 */
package app.checkout5

import app.cache.Result2
import optional.Optional
import app.shoppinglist.ShoppingList2
import io.reactivex.Observable
import io.reactivex.Single
import mvp.BaseModel

interface ShoppingListSource : BaseModel {

    fun observeShoppingLists(): Observable<Result2<List<ShoppingList2>>>
    fun createShoppingList(name: String): Single<Optional<Int>>
    fun observeShoppingList(shoppingListId: Int): Observable<ShoppingList2>

}
