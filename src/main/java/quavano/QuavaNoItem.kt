package quavano

import android.content.Context
import app.order.OrderRecord
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.LabelSource
import ui.adapter.DiffItem

/**
 * Rows of the recently bought list: a header, the popular products row, one row per earlier order
 * under a header per year, and a loading or error row. viewType picks the row layout.
 */
sealed class QuavaNoItem(val viewType: Int) : DiffItem<QuavaNoItem> {

    override fun isSameItem(other: QuavaNoItem) = other == this

    override fun hasSameContents(other: QuavaNoItem) = other == this

    object Header : QuavaNoItem(10), LabelSource {
        override val labelResId: Int? = null
        override fun getLabel(context: Context): String = context.getString(R.string.recently_bought_orders_header)
    }

    data class PopularProductsItem(val isSelected: Boolean) : QuavaNoItem(11) {
        override fun isSameItem(other: QuavaNoItem) = other is PopularProductsItem
    }

    data class RecentOrderItem(val order: OrderRecord, val isSelected: Boolean) : QuavaNoItem(12) {
        override fun isSameItem(other: QuavaNoItem) = other is RecentOrderItem && other.order.identifier == order.identifier
    }

    data class YearHeader(val year: Int) : QuavaNoItem(10), LabelSource {
        override val labelResId: Int? = null
        override fun getLabel(context: Context): String = year.toString()
    }

    object Loading : QuavaNoItem(1)

    object Error : QuavaNoItem(2)
}
