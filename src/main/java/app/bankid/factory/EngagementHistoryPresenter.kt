/*
 * Adds retry, which loads the next page or recovers from errors.
 */
package app.bankid.factory

import mvp.BaseView

interface EngagementHistoryPresenter : BaseView<EngagementHistoryView> {
    fun retry()
}
