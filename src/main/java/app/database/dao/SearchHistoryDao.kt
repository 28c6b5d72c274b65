package app.database.dao

import app.models.ProductSearchHistoryItem
import io.reactivex.Flowable

/**
 * Room DAO over the product_search_history table.
 */
interface SearchHistoryDao {
    fun insert(item: ProductSearchHistoryItem)
    fun deleteByUserId(userId: Int)
    fun getByUserId(userId: Int): Flowable<List<ProductSearchHistoryItem>>
}
