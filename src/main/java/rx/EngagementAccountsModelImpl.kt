/*
 * Implements the model by forwarding two repository streams, each subscribed on the io scheduler
 * and delivered on the Android main thread, so presenter callbacks can touch the view directly.
 */
package rx

import io.reactivex.Observable
import optional.Optional
import app.cart4.EngagementRepository
import se.ixvalor.coop.repositories.BankIdRepository
import se.ixvalor.data.financial.EngagementAccount

class EngagementAccountsModelImpl(
        private val engagementRepository: EngagementRepository,
        private val bankIdRepository: BankIdRepository
) : EngagementAccountsModel {

    /**
     * Subscribes on the io.reactivex.schedulers.Schedulers scheduler and delivers on the AndroidSchedulers.mainThread() scheduler, so the presenter's
     * subscribers never run on the subscribing thread.
     */
    override fun observeEngagementAccounts(): Observable<Optional<List<EngagementAccount>>> =
            engagementRepository.observeEngagementAccounts()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * Backed by the repository's recently-authenticated stream, with the same scheduler pair; the
     * return type is inferred from that call rather than declared.
     */
    override fun observeBankIdActive() =
            bankIdRepository.observeHasRecentlyAuthenticated()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

}
