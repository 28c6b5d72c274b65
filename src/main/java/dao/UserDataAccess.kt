package dao

import app.models.User

/**
 * Room DAO over the user table; implemented by app.database.dao.UserDao.
 */
interface UserDataAccess {
    fun findByUserId(userId: Int): User?
    fun insertAll(vararg users: User)
    fun update(user: User)
}
