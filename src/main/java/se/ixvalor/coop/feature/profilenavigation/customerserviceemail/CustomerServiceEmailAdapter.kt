/*
 * Shows customer service email choices as header and email rows, and reports which email the user
 * taps. Items go from submitItems into the nested EmailItemProvider, which serves as the adapter's
 * state. getItemViewType reads each item's viewType, createHolder picks a holder from that number,
 * and onBindViewHolder casts the item to the matching row type.
 */
package se.ixvalor.coop.feature.profilenavigation.customerserviceemail

import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import se.ixvalor.coop.R
import se.ixvalor.network.config.EmailInfo
import app.util2.inflateView

class CustomerServiceEmailAdapter(
    context: Context,
    state: CustomerServiceEmailAdapter.EmailItemProvider? = null
) : StatefulAdapter<CustomerServiceEmailAdapter.EmailItemProvider, CustomerServiceEmailAdapter.BaseViewHolder>(
    context,
    state ?: CustomerServiceEmailAdapter.EmailItemProvider()
) {

    var listener: EmailSelectionListener? = null

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItem(position)
        // The casts hold only while the numbers below match those in CustomerServiceEmailItem,
        // because the holder was chosen from the item's own viewType.
        when (holder) {
            is EmailViewHolder -> holder.bindItem(item as CustomerServiceEmailItem.EmailItem)
            is HeaderViewHolder -> holder.bindHeader(item as CustomerServiceEmailItem.HeaderItem)
            else -> throw kotlin.NotImplementedError("Unbound viewtype ${item.viewType}")
        }
    }

    fun submitItems(items: List<CustomerServiceEmailItem>) {
        // The list is stored before dispatchUpdates runs, and populateItems reads from that stored
        // list.
        state.setItems(items)
        state.dispatchUpdates(context)
    }

    override fun getItemViewType(position: Int) =
        state.getItem(position).viewType

    override fun createHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        VIEW_TYPE_HEADER -> HeaderViewHolder(inflateItemView(parent, R.layout.item_customer_service_header))
        VIEW_TYPE_EMAIL_ITEM -> EmailViewHolder(inflateItemView(parent, R.layout.item_customer_service_email))
        else -> throw kotlin.NotImplementedError("Invalid viewtype $viewType")
    }

    private fun inflateItemView(parent: ViewGroup, @LayoutRes layoutId: Int): View {
        return parent.inflateView(layoutId)
    }

    class EmailItemProvider : PayloadDiffListAdapter<CustomerServiceEmailItem>() {

        private var items = listOf<CustomerServiceEmailItem>()

        fun setItems(items: List<CustomerServiceEmailItem>) {
            this.items = items
        }

        override fun populateItems(
            context: Context,
            output: ArrayList<CustomerServiceEmailItem>
        ) {
            // Appends the stored list unchanged and in its given order.
            output.addAll(items)

        }
    }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {
        fun bindHeader(item: CustomerServiceEmailItem.HeaderItem) {
            // NO-OP
        }
    }

    inner class EmailViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(R.id.text_name)
        private val dividerView: View = itemView.findViewById(R.id.divider)
        lateinit var item: CustomerServiceEmailItem.EmailItem

        fun bindItem(item: CustomerServiceEmailItem.EmailItem) {
            this.item = item
            nameView.text = item.emailItem.name
            // The adapter's listener is read at tap time, so taps do nothing while it is null.
            itemView.setOnClickListener {
                listener?.onEmailSelected(item.emailItem)
            }
            // Hides the divider only under the last row: with three rows, position 2 hides it and
            // positions 0 and 1 show it. Setting VISIBLE in the other branch matters because
            // recycled views keep their earlier setting.
            if (layoutPosition == itemCount - 1) {
                dividerView.visibility = View.GONE
            } else dividerView.visibility = View.VISIBLE
        }
    }

    interface EmailSelectionListener {
        fun onEmailSelected(email: EmailInfo)
    }

    companion object {
        /**
         * These must equal the numbers in CustomerServiceEmailItem, which give each row its
         * viewType.
         */
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_EMAIL_ITEM = 1
    }
}
