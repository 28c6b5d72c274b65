/*
 * Declares the account-creation operations: registering a user, posting the signup event and
 * reading the web base URL.
 */
package app.factories

import io.reactivex.Completable
import mvp.BaseModel

interface CreateUserModel : BaseModel {
    fun postSignUpEvent(): Completable

    fun getBaseUrl(): String

    fun createUser(email: String, password: String, acceptsNewsletters: Boolean, isCompany: Boolean): Completable
}
