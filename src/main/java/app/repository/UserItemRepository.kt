/*
 * Exposes a user's search history as a Flowable from the DAO, deletes all entries for a user id,
 * and inserts single entries; both writes are deferred in fromCallable and run on the io
 * scheduler.
 */
package app.repository

import app.models.ProductSearchHistoryItem
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import se.ixvalor.data.room.AppDatabase

class UserItemRepository(coopDatabase: AppDatabase) {
    private val database = coopDatabase

    fun observeItems(userId: Int): Flowable<List<ProductSearchHistoryItem>> = database.searchHistoryDao()
        .getByUserId(userId = userId)

    /**
     * Despite the parameter name, the value is passed to deleteByUserId as the user id.
     */
    fun deleteItem(userId: Int): Completable = Completable.fromCallable {
        database.searchHistoryDao().deleteByUserId(userId = userId)
    }.subscribeOn(Schedulers.io())

    fun insertItem(item: ProductSearchHistoryItem): Completable = Completable.fromCallable {
        // Only text, lastModified, count and userId are copied into a new item; any other property
        // of the passed item is not carried over.
        database.searchHistoryDao().insert(
            ProductSearchHistoryItem(
                text = item.text,
                lastModified = item.lastModified,
                count = item.count,
                userId = item.userId
            )
        )
    }.subscribeOn(Schedulers.io())
}
