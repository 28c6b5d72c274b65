/*
 * Backs both member card streams with repositories, moving subscription work onto a new thread and
 * delivering results on the Android main thread.
 */
package app.cart.injection

import app.cart4.AccountRepository
import app.cart4.EngagementRepository
import optional.Optional
import app.externalstore.UserSummary
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MembercardModelImpl(private val mobileApiAccountRepository: AccountRepository, private val engagementRepository: EngagementRepository) : MembercardModel {

    override fun observeUserSummary(): Observable<Optional<UserSummary>> =
            mobileApiAccountRepository.accountState
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * Emits true when the primary engagement list has any item whose isCardTypeNotX() is true; a
     * null list or any upstream error yields false instead of failing the stream.
     */
    override fun observeHasEngagement(): Observable<Boolean> =
            engagementRepository.getPrimaryEngagement()
            .map { it.value?.any { it.isCardTypeNotX() } ?: false }
            .onErrorReturnItem(false)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
}
