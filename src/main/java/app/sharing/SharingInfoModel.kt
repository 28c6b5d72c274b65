package app.sharing

import app.cache.Result2
import app.externalstore.UserSummary
import app.mvp.BaseModel
import app.optional.Optional
import io.reactivex.Observable

interface SharingInfoModel : BaseModel {
    fun observeUserSummary(): Observable<Result2<Optional<UserSummary?>>>
}
