/*
 * View callbacks the BankID presenter uses to show messages, status and errors, and to launch the
 * BankID app.
 */
package app.bankid2

import auth.identity.BankIdStatusResult
import mvp.BaseView2

interface BankIdPresenterView : BaseView2 {
    fun showMessage(messageResourceId: Int)
    fun showBankIdStatus(bankIdStatusResult: BankIdStatusResult)
    fun launchBankId(autostartToken: String)
    fun showErrorState(error: Throwable)
}
