/*
 * Model contract for updating the profile email and streaming the current email as an optional
 * value.
 */
package app.profile.email

import mvp.BaseModel
import optional.Optional
import io.reactivex.Completable
import io.reactivex.Observable

interface ProfileEmailModel : BaseModel {

    fun updateProfileEmail(newEmail: String): Completable

    fun observeEmail(): Observable<Optional<String>>
}
