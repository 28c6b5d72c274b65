/*
 * Upserts a user row from a UserSummary. When subscribed, the Completable looks up the user by id
 * and then inserts a new User or updates the existing one. It sets no scheduler, so the database
 * work runs on the subscribing thread.
 */
package app.repository

import app.externalstore.UserSummary
import app.models.User
import io.reactivex.Completable
import se.ixvalor.data.room.AppDatabase

class UserSummaryRepository(private val database: AppDatabase) {
    fun saveUserSummary(userId: Int, userSummary: UserSummary): Completable = Completable.fromCallable {
        val existing = database.userDao().findByUserId(userId)
        // A new user gets null for the last constructor field, which the summary does not supply.
        if (existing == null) {
            database.userDao().insertAll(
                User(
                    userId,
                    userSummary.firstName,
                    userSummary.lastName,
                    userSummary.email,
                    userSummary.id360,
                    userSummary.medmeraId,
                    null,
                )
            )
        } else {
            // copy keeps every existing field that the summary does not set, including the one
            // that a new insert leaves null.
            database.userDao().update(
                existing.copy(
                    userId = userId,
                    firstName = userSummary.firstName,
                    lastName = userSummary.lastName,
                    email = userSummary.email,
                    id360 = userSummary.id360,
                    medmeraId = userSummary.medmeraId
                )
            )
        }
    }
}
