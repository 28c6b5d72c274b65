/*
 * Shows a list of Discount values in a RecyclerView, one DiscountViewHolder per item. The
 * ListAdapter diffs each submitted list with DiffCallback, so rows keep their identity by id and
 * are rebound only when the value itself changes.
 */
package se.meldenia.scanandpay.ui.scan.cart.components.adapter2.discount

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import se.meldenia.scanandpay.data.model.domain.Discount

internal class DiscountAdapter : ListAdapter<Discount, DiscountViewHolder>(DiffCallback()) {

    override fun onBindViewHolder(
        holder: DiscountViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = DiscountViewHolder(parent)

    /**
     * Rows with the same id are treated as the same item, and whether that item is rebound depends
     * on Discount's equals.
     */
    class DiffCallback : DiffUtil.ItemCallback<Discount>() {
        override fun areContentsTheSame(
            oldItem: Discount,
            newItem: Discount
        ) = oldItem == newItem

        override fun areItemsTheSame(
            oldItem: Discount,
            newItem: Discount
        ) = oldItem.id == newItem.id
    }
}
