/*
 * Stores recipe views with the current epoch millisecond time, reads them per user id, and moves
 * all views to one user id; writes are deferred with fromCallable and run on the io scheduler.
 */
package app.repository

import app.models.RecipeHistoryItem
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import se.ixvalor.data.room.AppDatabase

class RecipeViewRepository(coopDatabase: AppDatabase) {
    private val database = coopDatabase

    fun recordView(userId: Int?, recipeId: Int): Completable =
        Completable.fromCallable {
            database.recipeHistoryDao().insert(
                RecipeHistoryItem(
                    userId = userId,
                    recipeId = recipeId,
                    lastViewed = Instant.now().toEpochMilli()
                )
            )
        }.subscribeOn(Schedulers.io())

    fun observeViews(userId: Int?): Single<List<RecipeHistoryItem>> =
        database.recipeHistoryDao().getByUserId(userId = userId)

    fun reassignUser(userId: Int?): Completable =
        Completable.fromCallable {
            // Every row is reassigned, whatever its current owner, and the copies go to insertAll
            // in one call.
            val items = database.recipeHistoryDao().getAll()
                .map { item -> item.copy(userId = userId) }
            database.recipeHistoryDao().insertAll(items = items)
        }.subscribeOn(Schedulers.io())
}
