/*
 * Shows the parsed speech items as chips in a RecyclerView, using one of three layouts chosen by
 * each item's kind. A new list goes in through updateItems, which stores it in the HeardState and
 * then dispatches; populateItems copies the stored list out during that dispatch, and getItem
 * reads it back by position for both the view type and the binding. Only chips for unrecognized
 * items respond to taps, and they pass the item's name to the listener.
 */
package app.shopping.parse

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.inflateView
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import se.ixvalor.coop.R
import kotlin.NotImplementedError
class HeardAdapter(
    context: Context,
    initialState: HeardState? = null
) : StatefulAdapter<HeardAdapter.HeardState, HeardAdapter.BaseViewHolder>(
    context = context,
    state = initialState ?: HeardState()
) {

    class HeardState : PayloadDiffListAdapter<ParsedItem>() {
        /**
         * Holds the latest list until the next dispatch, so setItems alone does not change what is
         * shown.
         */
        private var items: List<ParsedItem> = emptyList()

        fun setItems(items: List<ParsedItem>) {
            this.items = items
        }

        override fun populateItems(context: Context, output: ArrayList<ParsedItem>) {
            output += items
        }
    }

    interface ItemClickListener {
        fun onItemClick(name: String)
    }

    var listener: ItemClickListener? = null

    /**
     * The order matters: dispatching before setItems would publish the previous list.
     */
    fun updateItems(items: List<ParsedItem>) {
        state.setItems(items)
        state.dispatchUpdates(context)
    }

    /**
     * Kind must be 1, 2 or 3, because createHolder throws for any other value.
     */
    override fun getItemViewType(position: Int): Int {
        return state.getItem(position).kind
    }

    /**
     * Kinds 1 and 3 share TextViewHolder and differ only in layout, so both just show the item's
     * name.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        1 -> TextViewHolder(parent.createItemView(R.layout.item_shopping_list_voice_heard_recognized))
        2 -> UnrecognizedViewHolder(parent.createItemView(R.layout.item_shopping_list_voice_heard_unrecognized))
        3 -> TextViewHolder(parent.createItemView(R.layout.item_shopping_list_voice_heard_ignored))
        else -> throw IllegalArgumentException("Invalid viewType $viewType")
    }

    private fun ViewGroup.createItemView(layout: Int): View {
        return inflateView(layout)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItem(position)
        // A holder is an UnrecognizedViewHolder only for kind 2, so every item of kind 2 must be a
        // ParsedItem.UnrecognizedItem or the cast fails.
        when (holder) {
            is TextViewHolder -> holder.bind(item)
            is UnrecognizedViewHolder -> holder.bind(item as ParsedItem.UnrecognizedItem)
            else -> throw NotImplementedError("Unbound viewType ${holder.itemViewType}")
        }
    }

    class TextViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val chip = itemView.findViewById<TextView>(R.id.chip_btn)

        fun bind(item: ParsedItem) {
            chip.text = item.name
        }
    }

    /**
     * Inner so that a tap reads the adapter's current listener. While that listener is null, taps
     * are ignored.
     */
    inner class UnrecognizedViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val chip: TextView = itemView.findViewById(R.id.chip_btn)
        /**
         * Reassigned on every bind because holders are reused, so a tap reports the item bound
         * most recently.
         */
        private lateinit var lastItem: ParsedItem.UnrecognizedItem

        init {
            chip.setOnClickListener(::onChipClick)
        }

        private fun onChipClick(view: View) {
            listener?.onItemClick(lastItem.name)
        }

        fun bind(item: ParsedItem.UnrecognizedItem) {
            lastItem = item
            chip.text = item.name
        }
    }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
