/*
 * Declares the model contract: a stream of optional engagement-account lists and a Boolean stream
 * the presenter watches.
 */
package rx

import io.reactivex.Observable
import mvp.BaseModel
import optional.Optional
import se.ixvalor.data.financial.EngagementAccount

interface EngagementAccountsModel : BaseModel {

    fun observeEngagementAccounts(): Observable<Optional<List<EngagementAccount>>>

    fun observeBankIdActive(): Observable<Boolean>

}
