/*
 * View contract the presenter drives: close the screen, or display one account.
 */
package rx

import mvp.BaseView2
import se.ixvalor.data.financial.EngagementAccount

interface EngagementAccountsView : BaseView2 {

    fun close()

    fun displayAccount(account: EngagementAccount)
}
