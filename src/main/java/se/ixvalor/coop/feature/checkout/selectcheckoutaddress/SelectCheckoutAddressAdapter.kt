/*
 * Adapter for the checkout address list. Rows are kept in AdapterState, a PayloadDiffListAdapter;
 * submitItems replaces them and asks the state to dispatch the changes. Each item's viewType picks
 * a holder in createHolder. Address rows get an AddressViewHolder, and every other row gets a
 * PlaceholderViewHolder with a fixed layout. Click handlers are registered once in init and
 * forward to listener, which the owning screen sets and clears.
 */
package se.ixvalor.coop.feature.checkout.selectcheckoutaddress

import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import app.checkout.model.Address2
import se.ixvalor.coop.R
import common.util.inflate

class SelectCheckoutAddressAdapter(
    context: Context,
    state: AdapterState? = null
) : StatefulAdapter<SelectCheckoutAddressAdapter.AdapterState, SelectCheckoutAddressAdapter.BaseViewHolder>(
    context,
    state ?: AdapterState()
) {

    /**
     * When null, clicks are dropped silently.
     */
    var listener: SelectAddressListener? = null

    init {
        // Handles the R.id.btn child view. On the create row it asks to create an address; on an
        // address row it asks to edit the row's bound address.
        setClickListenerForId(R.id.btn, object : OnItemClickListener<BaseViewHolder> {
            override fun onItemClick(holder: BaseViewHolder) {
                when (holder.itemViewType) {
                    SelectCheckoutAddressItem.CreateAddressItem.viewType -> {
                        listener?.onCreateAddress()
                    }
                    // 1 is AddressItem's viewType.
                    1 -> {
                        val addressViewHolder = holder as? AddressViewHolder
                        if (addressViewHolder != null) {
                            // lastItem is set in bind, so this holder must have been bound before
                            // it is clicked.
                            val address = addressViewHolder.lastItem
                            listener?.onEditAddress(address.address, address.isPrimaryAddress)
                        }
                    }
                }
            }
        })
        // A tap on the whole row selects an address only for address rows; placeholder rows ignore
        // it.
        setRootClickListener(object : OnItemClickListener<BaseViewHolder> {
            override fun onItemClick(holder: BaseViewHolder) {
                if (holder is AddressViewHolder) {
                    listener?.onAddressSelected(holder.lastItem.address)
                }
            }
        })
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItem(position)
        when (holder) {
            is PlaceholderViewHolder -> {
            }
            is AddressViewHolder -> {
                // This cast holds because AddressViewHolder is created only for viewType 1, which
                // belongs to AddressItem.
                val addressItem = item as SelectCheckoutAddressItem.AddressItem
                holder.bind(addressItem)
            }
            else -> Logger.instance.warn("Unbound change address viewholder")
        }
    }

    fun submitItems(items: List<SelectCheckoutAddressItem>) {
        // The list must be set before dispatchUpdates, because populateItems copies from items.
        state.items = items
        state.dispatchUpdates(context)
    }

    override fun getItemViewType(position: Int): Int {
        return state.getItem(position).viewType
    }

    /**
     * Maps view types to layouts: 10 is loading, 2 is create, 1 is address, 11 is error and 3 is
     * the disclaimer. Any other value throws.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            SelectCheckoutAddressItem.LoadingItem.viewType -> {
                PlaceholderViewHolder(inflateItem(parent, R.layout.item_loading_compact))
            }
            SelectCheckoutAddressItem.CreateAddressItem.viewType -> {
                PlaceholderViewHolder(inflateItem(parent, R.layout.item_select_address_create))
            }
            1 -> {
                AddressViewHolder(inflateItem(parent, R.layout.item_select_address_address))
            }
            SelectCheckoutAddressItem.ErrorItem.viewType -> {
                PlaceholderViewHolder(inflateItem(parent, R.layout.item_error_generic))
            }
            3 -> {
                PlaceholderViewHolder(inflateItem(parent, R.layout.item_checkout_klarna_address_disclaimer))
            }
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    private fun inflateItem(group: ViewGroup, layoutRes: Int): View {
        return group.inflate(layoutRes)
    }

    interface SelectAddressListener {
        fun onCreateAddress()
        fun onAddressSelected(address: Address2)
        fun onEditAddress(address: Address2, isPrimary: Boolean)
    }

    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class PlaceholderViewHolder(itemView: View) : BaseViewHolder(itemView)

    /**
     * Keeps the item it last bound so the click handlers can read its address and primary flag.
     */
    class AddressViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val nameView: TextView = itemView.findViewById(R.id.name)
        private val streetView: TextView = itemView.findViewById(R.id.street)
        private val postalCodeView: TextView = itemView.findViewById(R.id.postal_code)
        lateinit var lastItem: SelectCheckoutAddressItem.AddressItem

        fun bind(item: SelectCheckoutAddressItem.AddressItem) {
            lastItem = item
            nameView.text = item.address.name
            streetView.text = item.address.street
            // A null part becomes empty, so postal code "12345" with a null city shows "12345 "
            // with a trailing space.
            postalCodeView.text = "${item.address.postalCode ?: ""} ${item.address.city ?: ""}"
        }
    }

    /**
     * Holds the current rows; the diffing base class rebuilds its list from populateItems.
     */
    class AdapterState : PayloadDiffListAdapter<SelectCheckoutAddressItem>() {

        override fun populateItems(context: Context, output: ArrayList<SelectCheckoutAddressItem>) {
            // Copies the submitted items unchanged and in order.
            output.addAll(items)
        }

        public var items: List<SelectCheckoutAddressItem> = emptyList()
    }
}
