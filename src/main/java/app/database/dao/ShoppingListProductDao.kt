package app.database.dao

import app.models.ShoppingListProductItem
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Room DAO over the shopping_list_product table.
 */
interface ShoppingListProductDao {
    fun insertAll(products: List<ShoppingListProductItem>)
    fun insert(shoppingListProductItem: ShoppingListProductItem)
    fun getAll(): Flowable<List<ShoppingListProductItem>>
    fun deleteCustomBySingularName(singularName: String)
    fun getBySingularName(singularName: String): Single<ShoppingListProductItem>
    fun updatePlacement(singularName: String?, placement: String?, now: Long)
    fun searchByNormalizedName(query: String): Single<List<ShoppingListProductItem>>
    fun getNonCustomByPlacement(token: String): Single<List<ShoppingListProductItem>>
}
