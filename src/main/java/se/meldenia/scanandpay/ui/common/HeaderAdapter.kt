/*
 * Shows a list of plain strings as header rows in a RecyclerView. ListAdapter diffs each submitted
 * list against the previous one through itemCallback.
 */
package se.meldenia.scanandpay.ui.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpListItemHeaderBinding

class HeaderAdapter : ListAdapter<String, HeaderAdapter.HeaderViewHolder>(itemCallback) {

    /**
     * Every row uses the same view type, which is the header layout id.
     */
    override fun getItemViewType(position: Int): Int = R.layout.snp_list_item_header

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val itemBinding =
            DataBindingUtil.inflate<SnpListItemHeaderBinding>(
                LayoutInflater.from(parent.context),
                R.layout.snp_list_item_header,
                parent,
                false
            )
        return HeaderViewHolder(itemBinding)
    }

    inner class HeaderViewHolder(itemBinding: SnpListItemHeaderBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        private val header = itemBinding.headerText

        fun bind(headerText: String) {
            header.text = headerText
        }
    }

    companion object {
        private val itemCallback = object : DiffUtil.ItemCallback<String>() {
            // This compares identity, not equality: two equal strings that are different instances
            // count as different items. DiffUtil then removes and reinserts the row instead of
            // leaving it in place.
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
                oldItem === newItem

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
                oldItem == newItem
        }
    }
}
