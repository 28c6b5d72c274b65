/*
 * Shows paged PurchaseItem rows in a RecyclerView. Each view holder is inflated from a list-item
 * binding and receives the optional listener. Rows are bound with items from PagingDataAdapter.
 * The differ treats rows as the same item when their receiptId matches, and as unchanged when
 * their date, store and total are all equal.
 */
package se.meldenia.scanandpay.ui.purchase.components

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import se.meldenia.scanandpay.module.databinding.SnpListItemPurchaseBinding

class PurchaseAdapter(
    private val onPurchaseClickedListener: OnPurchaseClickedListener? = null,
) : PagingDataAdapter<PurchaseItem, PurchaseViewHolder>(PURCHASE_COMPARATOR) {
    private val TAG = PurchaseAdapter::class.java.simpleName

    override fun onBindViewHolder(
        holder: PurchaseViewHolder,
        position: Int,
    ) {
        // getItem can return null for a position that has not loaded yet. In that case the holder
        // keeps whatever it showed before.
        getItem(position)?.let { currentItem ->
            holder.bind(currentItem)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PurchaseViewHolder {
        val itemView =
            SnpListItemPurchaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PurchaseViewHolder(itemView, onPurchaseClickedListener)
    }

    companion object {
        private val PURCHASE_COMPARATOR =
            object : DiffUtil.ItemCallback<PurchaseItem>() {
                // Only these three fields are compared. A change in digitalReceipt alone therefore
                // does not rebind the row.
                override fun areContentsTheSame(
                    oldItem: PurchaseItem,
                    newItem: PurchaseItem,
                ): Boolean = oldItem.created == newItem.created && oldItem.storeId == newItem.storeId && oldItem.totalCost == newItem.totalCost

                override fun areItemsTheSame(
                    oldItem: PurchaseItem,
                    newItem: PurchaseItem,
                ): Boolean = oldItem.receiptId == newItem.receiptId
            }
    }
}
