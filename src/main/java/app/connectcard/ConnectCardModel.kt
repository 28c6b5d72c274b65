/*
 * Data contract for linking a member card: a stream of identity profiles that fills the form, the
 * link call itself, and the stored zip code.
 */
package app.connectcard

import auth.identity.UserProfile
import io.reactivex.Completable
import io.reactivex.Observable
import mvp.BaseModel
import optional.Optional

interface ConnectCardModel : BaseModel {
    fun observeIdentityServer(): Observable<Optional<UserProfile>>
    fun connectCard(identityNumber: String, zipCode: String, medmeraId: String): Completable
    fun saveZipCode(zipCode: String)
    fun getZipCode(): String?
}
