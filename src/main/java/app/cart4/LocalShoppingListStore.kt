package app.cart4

import app.core.MeasureUnit
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import optional.Optional
import se.ixvalor.network.shoppinglist.ShoppingListSimpleProduct

/**
 * What the user has added to a shopping list on this device, per shopping list id: the products
 * and their names, kept in memory until cleared, while each added product is saved to the
 * server's list (with its catalogue item's placement when the catalogue knows the name).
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
        }.andThen(shoppingListProductRepository.observeProductByName(name)).flatMap { item ->
            val amount = quantity?.toString()
            val product = item.orNull()?.toSimpleProduct(shoppingListId, null, amount, unit?.apiUnit)
                ?: ShoppingListSimpleProduct(0, name, amount?.replace(".", ",")?.removeSuffix(",0"), unit?.apiUnit, false, null, shoppingListId, null, null)
            shoppingListRepository.addProducts(shoppingListId, listOf(product))
        }.ignoreElement()

    fun clearOperations(shoppingListId: Int) {
        localItems.onNext(localItems.value.orEmpty() - shoppingListId)
    }

    fun clearPendingNames(shoppingListId: Int) {
        pendingNames.onNext(pendingNames.value.orEmpty() - shoppingListId)
    }
}
