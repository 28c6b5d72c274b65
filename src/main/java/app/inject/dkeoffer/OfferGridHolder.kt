/*
 * Lays the offer detail adapter out in a two-column grid in which some item view types fill a
 * whole row. The span lookup asks the adapter for each position's view type, so it only works
 * after the adapter passed in is the one attached below.
 */
package app.inject.dkeoffer

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.dkeofferdetail.DkeOfferDetailAdapter

class OfferGridHolder(
    context: Context,
    view: View,
    private val adapter: DkeOfferDetailAdapter,
) {
    private val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)

    init {
        // Two spans per row: a span size of 2 fills the row and 1 takes half of it.
        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.setSpanSizeLookup(
            object : GridLayoutManager.SpanSizeLookup() {
                // For example, a position whose view type is 3 returns 2 and sits alone on its
                // row, while two type-0 items share one row.
                override fun getSpanSize(position: Int): Int {
                    // View types 1 and 3 take the full row
                    return when (adapter.getItemViewType(position)) {
                        1,
                        3,
                        -> 2
                        else -> 1
                    }
                }
            }
        )

        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter
    }

    /**
     * Returns the same adapter instance given to the constructor.
     */
    fun getAdapter(): DkeOfferDetailAdapter = adapter
}
