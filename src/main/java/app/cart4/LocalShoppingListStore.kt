package app.cart4

import app.core.MeasureUnit
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import optional.Optional

/**
 * What the user has added to a shopping list on this device and not yet saved to it, per shopping
 * list id: the products and their names. Kept in memory until cleared.
 */
class LocalShoppingListStore(
    private val shoppingListProductRepository: ShoppingListProductRepository,
    private val shoppingListRepository: ShoppingListRepository,
) {
    private val localItems = BehaviorSubject.createDefault<Map<Int, List<LocalShoppingListProduct>>>(emptyMap())
    private val pendingNames = BehaviorSubject.createDefault<Map<Int, List<String>>>(emptyMap())

    fun observeLocalItems(shoppingListId: Int): Observable<List<LocalShoppingListProduct>> =
        localItems.map { it[shoppingListId].orEmpty() }

    fun observePendingNames(shoppingListId: Int): Observable<Optional<List<String>>> =
        pendingNames.map { Optional.ofNullable(it[shoppingListId]) }

    fun addProduct(shoppingListId: Int, name: String, quantity: Double?, unit: MeasureUnit?): Completable =
        Completable.fromAction {
            val items = localItems.value.orEmpty()
            localItems.onNext(items + (shoppingListId to items[shoppingListId].orEmpty() + LocalShoppingListProduct(name, quantity, unit)))
            val names = pendingNames.value.orEmpty()
            pendingNames.onNext(names + (shoppingListId to names[shoppingListId].orEmpty() + name))
        }

    fun clearOperations(shoppingListId: Int) {
        localItems.onNext(localItems.value.orEmpty() - shoppingListId)
    }

    fun clearPendingNames(shoppingListId: Int) {
        pendingNames.onNext(pendingNames.value.orEmpty() - shoppingListId)
    }
}
