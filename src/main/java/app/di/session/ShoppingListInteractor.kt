/*
 * Declares the shopping-list operations a presenter can call. Actions return Completable or
 * Single, and observe methods return Observable streams, most of them wrapped in Result2.
 */
package app.di.session

import mvp.BaseModel
import app.cache.Result2
import app.externalstore.UserSummary
import app.models.ShoppingListProductItem
import app.shoppinglist.ShoppingList2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import optional.Optional

interface ShoppingListInteractor : BaseModel {

  fun observeCustomProducts(): Observable<Result2<List<ShoppingListProductItem>>>

  fun createCustomProduct(productName: String): Completable

  /**
   * Emits the new list's id wrapped in Optional.
   */
  fun createShoppingList(name: String): Single<Optional<Int>>

  fun renameShoppingList(id: Int, newName: String): Completable

  /**
   * Unlike the other observe methods, this stream carries bare ShoppingList2 values, not Result2,
   * so a failure ends the stream as an Observable error.
   */
  fun observeShoppingList(shoppingListId: Int): Observable<ShoppingList2>

  fun deleteShoppingList(id: Int): Completable

  fun observeShoppingLists(): Observable<Result2<List<ShoppingList2>>>

  fun observeUserSummary(): Observable<Result2<Optional<UserSummary>>>
}
