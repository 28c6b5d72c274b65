/*
 * Exposes a shopping list stream wrapped in Result2 and a way to refresh it.
 */
package app.shoppinglist.ingredientsearch

import app.cache.Result2
import app.shoppinglist.ShoppingList2
import io.reactivex.Observable

interface ShoppingListObserver {
    fun refresh()
    fun observeSharedProducts(): Observable<Result2<ShoppingList2>>
}
