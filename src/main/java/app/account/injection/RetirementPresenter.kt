/*
 * Presenter contract that binds the retirement screen to RetirementView.
 */
package app.account.injection

import mvp.BaseView

interface RetirementPresenter : BaseView<RetirementView>
