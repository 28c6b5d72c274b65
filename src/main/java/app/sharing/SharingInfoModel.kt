/*
 * Model contract that streams the user's summary wrapped in a Result2 and an Optional.
 */
package app.sharing

import app.cache.Result2
import app.externalstore.UserSummary
import mvp.BaseModel
import optional.Optional
import io.reactivex.Observable

interface SharingInfoModel : BaseModel {
    fun observeUserSummary(): Observable<Result2<Optional<UserSummary>>>
}
