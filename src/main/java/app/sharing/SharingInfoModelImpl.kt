/*
 * Streams account state from AccountRepository, remembering the latest value, and wraps it with
 * materializeWithStart, which gets the remembered value and ErrorLogger. Work is subscribed on the
 * io scheduler and results are delivered on the main thread.
 */
package app.sharing

import app.cache.ErrorReporter
import app.cache.Result2
import app.cart4.AccountRepository
import app.externalstore.UserSummary
import logging.Logger
import optional.Optional
import app.ixradex.materializeWithStart
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SharingInfoModelImpl(mobileApiAccountRepository: AccountRepository) : SharingInfoModel {

    private val accountRepository: AccountRepository = mobileApiAccountRepository
    /**
     * Null until a first account state passes doOnNext; it is shared by every subscription on this
     * instance and read lazily through the lambda.
     */
    private var userSummary: Optional<UserSummary>? = null

    override fun observeUserSummary(): Observable<Result2<Optional<UserSummary>>> {
        // Caches the latest summary so it can be replayed as the start value
        return accountRepository
            .accountState
            .doOnNext { userSummary = it }
            .materializeWithStart({ userSummary }, ErrorLogger)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A single function object that reports the throwable to ErrorReporter and then logs it.
     */
    private object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            ErrorReporter.report(it)
            Logger.log2.e(it, "Error fetching user summary")
        }
    }
}
