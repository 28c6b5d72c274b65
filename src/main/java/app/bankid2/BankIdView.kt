/*
 * Presenter-side contract exposing a retry action to the BankID view.
 */
package app.bankid2

import mvp.BaseView

interface BankIdView : BaseView<BankIdPresenterView> {
    fun retry()
}
