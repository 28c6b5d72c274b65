/*
 * Delegates each BankID operation to BankIdRepository. Session start and status calls subscribe on
 * the IO scheduler and deliver results on the Android main thread, so presenters can touch views
 * in their callbacks. Reading the cached result and cancelling are plain synchronous repository
 * calls.
 */
package app.bankid2

import auth.identity.BankIdAuthenticateResult
import auth.identity.BankIdStatusResult
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import se.ixvalor.coop.repositories.BankIdRepository

class BankIdModelImpl(private val bankIdRepository: BankIdRepository) : BankIdModel {
    override fun getCachedAuthenticateResult(): BankIdAuthenticateResult? {
        return bankIdRepository.authenticateResult
    }

    override fun startBankIdAuthentication(): Single<BankIdAuthenticateResult> {
        return bankIdRepository.startBankIdSession()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun fetchBankIdStatus(orderRef: String): Single<BankIdStatusResult> {
        return bankIdRepository.fetchBankIdSessionStatus(orderRef).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun cancelAuthentication() {
        bankIdRepository.clearAuthenticateResults()
    }
}
