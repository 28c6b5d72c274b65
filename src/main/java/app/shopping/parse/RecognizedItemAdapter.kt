/*
 * Shows recognized shopping-list speech results in a RecyclerView, one row per item with a title
 * and a close button. setItems stores the new list in ItemListState and then dispatches updates,
 * and the state's populateItems copies that stored list into the list it is handed. Binding picks
 * the row title from the result's model type. The close button reports the bound item's speech
 * result to the optional RemoveListener.
 */
package app.shopping.parse

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shoppinglist.voice.ShoppingListSpeechResult
import app.util2.inflateView
import errors.IllegalViewTypeException
import se.ixvalor.coop.R
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter

class RecognizedItemAdapter(context: Context, state: ItemListState? = null) :
        StatefulAdapter<RecognizedItemAdapter.ItemListState, RecognizedItemAdapter.BaseItemViewHolder>(context, state ?: ItemListState()) {
    /**
     * Receives the speech result of the row whose close button was tapped; with no listener set,
     * taps do nothing.
     */
    var listener: RemoveListener? = null

    private fun inflateItemView(parent: ViewGroup, layoutId: Int) = parent.inflateView(layoutId)

    /**
     * Every holder that createHolder returns is an ItemViewHolder; any other holder subclass
     * throws IllegalViewTypeException.
     */
    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        val item = state.getItem(position)
        when (holder) {
            is ItemViewHolder -> holder.bind(item)
            else -> throw IllegalViewTypeException("Unbound viewType ${holder.itemViewType}")
        }
    }

    fun setItems(it: List<ShoppingListRecognizedItem>) {
        // The list must be stored before dispatching, so that the update reads the new items
        // rather than the previous ones.
        state.setItems(it)
        state.dispatchUpdates(context)
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        return ItemViewHolder(inflateItemView(parent, R.layout.item_shopping_list_voice_recognized_item))
    }

    class ItemListState : PayloadDiffListAdapter<ShoppingListRecognizedItem>() {
        private var items = listOf<ShoppingListRecognizedItem>()

        fun setItems(value: List<ShoppingListRecognizedItem>) {
            items = value
        }

        override fun populateItems(context: Context, items: ArrayList<ShoppingListRecognizedItem>) {
            items.addAll(this.items)
        }
    }

    interface RemoveListener {
        fun onRemove(result: ShoppingListSpeechResult)
    }

    abstract class BaseItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ItemViewHolder(itemView: View) : BaseItemViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val closeButton: View = itemView.findViewById(R.id.close)
        /**
         * Replaced on each bind, so a click on a recycled row reports the item it currently shows;
         * reading it before any bind throws UninitializedPropertyAccessException.
         */
        private lateinit var lastItem: ShoppingListRecognizedItem

        init {
            closeButton.setOnClickListener(::onCloseClicked)
        }

        private fun onCloseClicked(v: View) {
            listener?.onRemove(lastItem.speechResult)
        }

        fun bind(item: ShoppingListRecognizedItem) {
            lastItem = item
            // PRODUCT shows the product's singular name, which is null if there is no product.
            // Both amount forms show displayText. Commands and UNRECOGNIZED fall through to the
            // raw wordInput.
            titleView.text = if (item.speechResult.speechRecognitionModelType == ItemType.PRODUCT) {
                item.speechResult.shoppingListProduct?.singularName
            } else if (item.speechResult.speechRecognitionModelType == ItemType.AMOUNT_PRODUCT || item.speechResult.speechRecognitionModelType == ItemType.AMOUNT_UNIT_PRODUCT) {
                item.speechResult.displayText
            } else {
                item.speechResult.wordInput
            }
        }
    }
}
