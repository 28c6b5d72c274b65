/*
 * Model contract for BankID sign-in: read a cached authentication result, start a session, poll
 * its status by order reference, or cancel.
 */
package app.bankid2

import auth.identity.BankIdAuthenticateResult
import auth.identity.BankIdStatusResult
import io.reactivex.Single
import mvp.BaseModel

interface BankIdModel : BaseModel {
    fun getCachedAuthenticateResult(): BankIdAuthenticateResult?
    fun startBankIdAuthentication(): Single<BankIdAuthenticateResult>
    fun fetchBankIdStatus(orderRef: String): Single<BankIdStatusResult>
    fun cancelAuthentication()
}
