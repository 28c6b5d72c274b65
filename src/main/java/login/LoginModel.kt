/*
 * Declares the operations the login presenter needs from its model, all asynchronous ones as Rx
 * types: login, logout, password reset, stored email, base URL and the post-login tasks.
 */
package login

import auth.identity.UserProfile
import io.reactivex.Completable
import io.reactivex.Single
import mvp.BaseModel

interface LoginModel: BaseModel {
    fun trackLogin(): Completable
    fun identifyRecipeHistory(): Completable
    fun getStoredEmail(): String
    fun getBaseUrl(): String
    fun login(username: String, password: String): Single<UserProfile>
    fun forgotPassword(username: String): Completable
    fun ensurePrimaryDeliveryAddress(): Completable
    fun logout(): Completable
}
