/*
 * Presenter contract for the engagement account screen, typed against EngagementAccountsView.
 */
package rx

import mvp.BaseView

interface EngagementAccountsPresenter : BaseView<EngagementAccountsView>
