/*
 * Exposes two streams: the optional user summary and whether a qualifying engagement exists.
 */
package app.cart.injection

import optional.Optional
import app.externalstore.UserSummary
import mvp.BaseModel
import io.reactivex.Observable

interface MembercardModel: BaseModel {
    fun observeUserSummary(): Observable<Optional<UserSummary>>

    fun observeHasEngagement(): Observable<Boolean>
}
