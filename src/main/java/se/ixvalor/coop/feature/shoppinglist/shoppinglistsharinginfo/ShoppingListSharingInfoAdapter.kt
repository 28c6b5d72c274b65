/*
 * Feeds a RecyclerView the rows of the shopping-list sharing-info screen. The row data lives in
 * ItemsState, which is either restored from the caller or created fresh, and is handed to
 * StatefulAdapter. setItems stores a new list in that state and dispatches updates, and
 * populateItems copies the list out unchanged. For each position, getItemViewType reads the item's
 * viewType. createHolder maps that value to a layout and holder class, and onBindViewHolder casts
 * the item to the subtype its holder expects. The connect-card button reports clicks through the
 * nullable listener, so clearing the listener silences the button.
 */
package se.ixvalor.coop.feature.shoppinglist.shoppinglistsharinginfo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import se.ixvalor.coop.R
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import kotlin.NotImplementedError
/**
 * A null restoredState starts from an empty ItemsState, whose sharingInfoItems is emptyList, so
 * the list shows no rows until setItems is called.
 */
class ShoppingListSharingInfoAdapter(
    context: Context,
    restoredState: ItemsState? = null
) : StatefulAdapter<ShoppingListSharingInfoAdapter.ItemsState, ShoppingListSharingInfoAdapter.BaseViewHolder>(
    context = context,
    state = restoredState ?: ItemsState()
) {

    class ItemsState : PayloadDiffListAdapter<SharingInfoItem>() {
        var sharingInfoItems: List<SharingInfoItem> = emptyList()

        /**
         * No filtering or ordering happens here: the output receives exactly the last list given
         * to setItems, in the same order.
         */
        override fun populateItems(context: Context, output: ArrayList<SharingInfoItem>) {
            output.addAll(sharingInfoItems)
        }
    }

    private fun ViewGroup.inflateView(@LayoutRes layoutRes: Int): View {
        // attachToRoot is false so that the parent supplies layout params only, and RecyclerView
        // attaches the view itself.
        return LayoutInflater.from(context).inflate(layoutRes, this, false)
    }

    // View types are the values of SharingInfoItem.viewType
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // An unknown view type throws. A new SharingInfoItem viewType needs a branch
        // here.
        return when (viewType) {
            // View types 1, 2, 10 and 20 all get GenericViewHolder, which is never bound, so those
            // layouts show only their static content.
            1 -> GenericViewHolder(parent.inflateView(R.layout.item_loading))
            2 -> GenericViewHolder(parent.inflateView(R.layout.item_error_generic))
            10 -> GenericViewHolder(
                parent.inflateView(R.layout.item_shopping_list_sharing_info_header)
            )
            11 -> SectionHeaderViewHolder(parent.inflateView(R.layout.item_shopping_list_sharing_info_section_header))
            12 -> DescriptionViewHolder(
                parent.inflateView(R.layout.item_shopping_list_sharing_info_description)
            )
            20 -> GenericViewHolder(parent.inflateView(R.layout.item_shopping_list_sharing_info_card))
            21 -> SharedAccountViewHolder(
                parent.inflateView(R.layout.item_shopping_list_sharing_info_shared_account)
            )
            22 -> ConnectCardViewHolder(parent.inflateView(R.layout.item_shopping_list_sharing_info_connect_card))
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Each cast assumes that the item at this position is the subtype tied to the viewType that
     * produced this holder. For example, viewType 11 creates a SectionHeaderViewHolder, whose item
     * must be a SectionHeader. Any mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItem(position)
        // The else branch is reached only by a BaseViewHolder subclass that createHolder never
        // builds. Every holder created above matches one of the named branches.
        when (holder) {
            is SectionHeaderViewHolder -> holder.bind(item as SharingInfoItem.SectionHeader)
            is DescriptionViewHolder -> holder.bind(item as SharingInfoItem.Description)
            is SharedAccountViewHolder -> holder.bind(item as SharingInfoItem.SharedAccountItem)
            is ConnectCardViewHolder -> {
                // no bind needed
            }
            is GenericViewHolder -> {
                // this is unbound by design
            }
            else -> throw NotImplementedError("Unbound viewholder ${item.viewType}")
        }
    }

    fun setItems(items: List<SharingInfoItem>) {
        // The list must be assigned before dispatchUpdates, so that the update run reads the new
        // items rather than the old ones.
        state.sharingInfoItems = items
        state.dispatchUpdates(context)
    }

    /**
     * This value is what RecyclerView passes back to createHolder, so it must be one of the cases
     * listed there.
     */
    override fun getItemViewType(position: Int): Int {
        return state.getItem(position).viewType
    }

    inner class GenericViewHolder(itemView: View) : BaseViewHolder(itemView = itemView)

    inner class SectionHeaderViewHolder(itemView: View) : BaseViewHolder(itemView = itemView) {
        private val titleView = itemView.findViewById<TextView>(R.id.title)

        fun bind(item: SharingInfoItem.SectionHeader) {
            titleView.text = itemView.context.getString(item.stringRes)
        }
    }

    inner class ConnectCardViewHolder(itemView: View) : BaseViewHolder(itemView = itemView) {
        private val button = itemView.findViewById<View>(R.id.btn)

        init {
            button.setOnClickListener {
                // listener is read at click time. After the fragment clears it in onDetach, a
                // click does nothing.
                listener?.onElveRiaClick()
            }
        }
    }

    inner class DescriptionViewHolder(itemView: View) : BaseViewHolder(itemView = itemView) {
        private val descriptionView = itemView.findViewById<TextView>(R.id.description)

        fun bind(item: SharingInfoItem.Description) {
            descriptionView.text = itemView.context.getString(item.stringRes)
        }
    }

    inner class SharedAccountViewHolder(itemView: View) : BaseViewHolder(itemView = itemView) {
        private val nameView = itemView.findViewById<TextView>(R.id.name)

        fun bind(item: SharingInfoItem.SharedAccountItem) {
            nameView.text = item.name
        }
    }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Set by the fragment after construction and cleared in onDetach; while it is null,
     * ConnectCard clicks do nothing.
     */
    var listener: Listener? = null

    interface Listener {
        fun onElveRiaClick()
    }
}
