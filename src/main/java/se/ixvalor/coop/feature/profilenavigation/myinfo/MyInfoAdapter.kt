/*
 * Shows the personal info screen as a RecyclerView list. A caller passes a list of MyInfoItem to
 * setItems, which stores it in MyInfoState and dispatches updates. The adapter then maps each
 * item's view type to a holder and layout, and binds the item to it. Holders pass user actions to
 * the nullable MyInfoListener, which is read only when a click happens, so it can be set after
 * construction. The view-type numbers in createHolder must stay in step with
 * MyInfoItem.getViewType, because onBindViewHolder casts each item to the type its holder expects.
 */
package se.ixvalor.coop.feature.profilenavigation.myinfo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.checkout.model.Address2 as Address
import app.checkout.model.Address as DeliveryId
import app.util2.inflateView
import com.google.android.material.card.MaterialCardView
import se.ixvalor.coop.R
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import kotlin.NotImplementedError
/**
 * When previousState is null, a new MyInfoState with no items is used.
 */
class MyInfoAdapter(
    context: Context,
    previousState: MyInfoAdapter.MyInfoState? = null,
) : StatefulAdapter<MyInfoAdapter.MyInfoState, MyInfoAdapter.MyInfoViewHolder>(context, previousState ?: MyInfoAdapter.MyInfoState()) {
    /**
     * Null by default; every click handler reaches it through a safe call, so clicks before it is
     * set do nothing.
     */
    var listener: MyInfoListener? = null

    init {
        setClickListenerForId(R.id.my_info_delete_account, object : OnItemClickListener<MyInfoViewHolder> {
            // Reads the flag that DeleteAccountViewHolder stored at its last bind; clicks on any
            // other holder type are ignored.
            override fun onItemClick(holder: MyInfoViewHolder) {
                if (holder is DeleteAccountViewHolder) {
                    listener?.onDeleteAccountChecked(holder.loggedInWithBankId)
                }
            }
        })
    }

    override fun onBindViewHolder(holder: MyInfoViewHolder, position: Int) {
        // The item at this position also chose the holder type through getItemViewType, so each
        // cast below matches as long as createHolder's mapping does; for example a DividerItem
        // (13) gets an EmailTitleViewHolder, which needs no bind.
        val item = state.getItem(position)
        when {
            holder is HeaderViewHolder -> holder.bind(item as MyInfoItem.HeaderItem)
            holder is EmailViewHolder -> holder.bind(item as MyInfoItem.EmailItem)
            // Loading, error, empty-address and email-pending rows use fixed layouts with no item
            // data to bind.
            holder is PlaceholderViewHolder -> {
                /* no-op */
            }
            holder is AddressViewHolder -> holder.bind(item as MyInfoItem.Address)
            holder is DeleteAccountViewHolder -> holder.bind(item as MyInfoItem.DeleteAccount)
            holder is EmailTitleViewHolder -> {
                // Nop
            }
            else -> throw NotImplementedError("Unbound viewtype ${item.getViewType()}")
        }
    }

    /**
     * Replaces the list that MyInfoState.populateItems copies out, then asks the state to dispatch
     * updates with the adapter's context.
     */
    fun setItems(items: List<MyInfoItem>) {
        state.setItems(items)
        state.dispatchUpdates(context)
    }

    override fun getItemViewType(position: Int) = state.getItem(position).getViewType()

    override fun createHolder(parent: ViewGroup, viewType: Int): MyInfoViewHolder {
        fun ViewGroup.inflate(layout: Int): View = inflateView(layout)

        // View types as returned by MyInfoItem.getViewType()
        return when (viewType) {
            1 -> PlaceholderViewHolder(parent.inflate(R.layout.item_loading))
            2 -> PlaceholderViewHolder(parent.inflate(R.layout.item_error_generic))
            3 -> PlaceholderViewHolder(parent.inflate(R.layout.item_my_info_addresses_empty))
            10 -> EmailViewHolder(parent.inflate(R.layout.item_my_info_email))
            14 -> PlaceholderViewHolder(parent.inflate(R.layout.item_my_info_email_update_pending_disclaimer))
            13 -> EmailTitleViewHolder(parent.inflate(R.layout.item_my_info_header))
            11 -> HeaderViewHolder(parent.inflate(R.layout.item_my_info_header))
            12 -> AddressViewHolder(parent.inflate(R.layout.item_my_info_address))
            20 -> DeleteAccountViewHolder(parent.inflate(R.layout.item_my_info_delete_account))
            else -> throw NotImplementedError("Invalid viewtype $viewType")
        }
    }

    abstract class MyInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class AddressViewHolder(itemView: View): MyInfoViewHolder(itemView) {
        private val cardView = itemView.findViewById<MaterialCardView>(R.id.card)
        private val nameView = itemView.findViewById<TextView>(R.id.name)
        private val streetView = itemView.findViewById<TextView>(R.id.street)
        private val postalCodeView = itemView.findViewById<TextView>(R.id.postal_code)
        private val activeCheckBox = itemView.findViewById<AppCompatCheckBox>(R.id.active)
        private val editAddressView = itemView.findViewById<View>(R.id.edit_address)

        fun bind(item: MyInfoItem.Address) {
            nameView.text = item.address.name
            streetView.text = item.address.street ?: "-"
            // Missing parts become empty strings, so a null city with postal code 12345 shows as "
            // 12345".
            postalCodeView.text = "${item.address.city ?: ""} ${item.address.postalCode ?: ""}"
            activeCheckBox.isChecked = item.primary
            cardView.apply {
                // Only the primary address gets a green outline; the others get a transparent
                // stroke color.
                strokeColor = ContextCompat.getColor(
                    this@MyInfoAdapter.context,
                    if (item.primary) se.ixvalor.common.R.color.green_digital else R.color.transparent
                )
            }
            // The box is set back to item.primary right after the listener is told, so its check
            // mark changes only when a new list with a changed primary flag is bound.
            activeCheckBox.setOnClickListener {
                listener?.onAddressPrimaryClick(item.address.addressId, item.address)
                activeCheckBox.isChecked = item.primary
            }

            editAddressView.setOnClickListener {
                listener?.onEditAddress(item.address, item.primary)
            }
        }
    }

    inner class DeleteAccountViewHolder(itemView: View): MyInfoViewHolder(itemView) {
        /**
         * Read by the click listener registered in the adapter's init.
         */
        var loggedInWithBankId: Boolean = false
            private set

        fun bind(item: MyInfoItem.DeleteAccount) {
            loggedInWithBankId = item.loggedInWithBankId
        }
    }

    inner class EmailViewHolder(itemView: View) : MyInfoViewHolder(itemView) {
        private val emailView = itemView.findViewById<TextView>(R.id.email)

        fun bind(item: MyInfoItem.EmailItem) {
            emailView.text = item.email
        }
    }

    inner class EmailTitleViewHolder(itemView: View) : MyInfoViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val subtitleView: TextView = itemView.findViewById(R.id.subtitle)

        /**
         * Set once at creation because this holder never receives item data; tapping the subtitle
         * asks the listener to change the email.
         */
        init {
            titleView.text = resources.getString(R.string.profile_email)
            subtitleView.text = resources.getString(R.string.my_info_change_email)
            subtitleView.setOnClickListener {
                listener?.onChangeEmail()
            }
        }
    }

    inner class HeaderViewHolder(itemView: View) : MyInfoViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val subtitleView: TextView = itemView.findViewById(R.id.subtitle)

        fun bind(item: MyInfoItem.HeaderItem) {
            titleView.text = itemView.resources.getString(item.stringRes)
            // altStringRes is an optional subtitle string resource; when it is present, the
            // subtitle is shown and tapping it calls onRetry.
            item.altStringRes?.apply {
                subtitleView.text = itemView.resources.getString(this)
                subtitleView.visibility = View.VISIBLE
                subtitleView.setOnClickListener {
                    listener?.onRetry()
                }
            } ?: kotlin.run {
                // Recycled holders may still carry a retry listener from an earlier bind, so the
                // subtitle is hidden and its listener is replaced.
                subtitleView.visibility = View.GONE
                subtitleView.setOnClickListener { /* no-op */ }
            }
        }
    }

    class PlaceholderViewHolder(itemView: View) : MyInfoViewHolder(itemView)

    /**
     * Holds the last list given to setItems; populateItems appends it unchanged to output, so the
     * list stays empty until items are set.
     */
    class MyInfoState : PayloadDiffListAdapter<MyInfoItem>() {
        private var items: List<MyInfoItem> = emptyList()

        fun setItems(items: List<MyInfoItem>) {
            this.items = items
        }

        override fun populateItems(context: Context, output: ArrayList<MyInfoItem>) {
            output.addAll(items)
        }
    }

    interface MyInfoListener {
        fun onRetry()

        /**
         * Receives the address's addressId together with the address itself.
         */
        fun onAddressPrimaryClick(deliveryId: DeliveryId, address: Address)

        fun onDeleteAccountChecked(loggedInWithBankId: Boolean)

        fun onEditAddress(address: Address, primary: Boolean)

        fun onChangeEmail()
    }
}
