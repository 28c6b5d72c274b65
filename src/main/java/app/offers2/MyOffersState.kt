/*
 * Diff state for the list of MyOffersGroup. It stores the groups given to setItems and copies them
 * into the output each time updates are dispatched.
 */
package app.offers2

import android.content.Context
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersGroup
import ui.adapter.PayloadDiffListAdapter

class MyOffersState: PayloadDiffListAdapter<MyOffersGroup>() {
    private var items: List<MyOffersGroup> = emptyList()

    fun setItems(items: List<MyOffersGroup>) {
        this.items = items
    }

    override fun populateItems(
        context: Context,
        output: ArrayList<MyOffersGroup>
    ) {
        output.addAll(items)
    }
}
