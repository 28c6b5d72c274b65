/*
 * Screen contract for a money list: it shows progress, list items and errors, plus a result dialog
 * built from resource IDs with an optional amount.
 */
package app.mymoney

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import mvp.BaseView2
import se.ixvalor.coop.feature.profilenavigation.mymoney.MoneyListItem

interface MyMoneySwishView : BaseView2 {
    fun showProgress()
    fun showItems(items: List<MoneyListItem>)
    fun showSwishToFensalixResultDialog(@StringRes title: Int, @StringRes message: Int, @DrawableRes icon: Int, amount: Int? = null)
    fun showError(message: String?)
}
