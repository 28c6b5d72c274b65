/*
 * Contract through which the presenter hands over each new list of rows.
 */
package briletia

import mvp.BaseView2
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsproducthistory.HistoryItem

interface BrileTiaView : BaseView2 {
    fun showRows(rows: List<HistoryItem>)
}
