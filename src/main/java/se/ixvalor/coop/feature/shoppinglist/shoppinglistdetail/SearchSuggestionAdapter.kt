/*
 * Shows search suggestions as chip buttons in a RecyclerView and reports taps on them to an
 * optional listener. submitItems stores the new list in a SuggestionState, which passes the items
 * through unchanged and dispatches the updates. Each item's view type (1 for a product suggestion,
 * 2 for a custom word) decides which holder is created and bound. Both holders format their text
 * the same way: the quantity and unit are in bold, followed by the plain name.
 */
package se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.MeasureUnit
import app.util2.inflateView

import se.ixvalor.coop.R

import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter

import kotlin.NotImplementedError
class SearchSuggestionAdapter(
    context: Context,
    state: SuggestionState? = null
) : StatefulAdapter<SearchSuggestionAdapter.SuggestionState, SearchSuggestionAdapter.BaseViewHolder>(
    context, state ?: SuggestionState()
) {

    class SuggestionState : PayloadDiffListAdapter<ShoppingListSearchSuggestionItem>() {
        @get:JvmName("getSourceItems")
        var items = emptyList<ShoppingListSearchSuggestionItem>()

        /**
         * Items are copied in their given order, with no filtering, into the list the base state
         * displays and diffs.
         */
        override fun populateItems(context: Context, output: ArrayList<ShoppingListSearchSuggestionItem>) {
            output.addAll(items)
        }
    }

    /**
     * Taps made while this is null are silently dropped.
     */
    var listener: SuggestionListener? = null

    private fun inflateItemView(parent: ViewGroup, layoutResId: Int): View =
        parent.inflateView(layoutResId)

    /**
     * Both view types use the same chip layout; they differ only in how the chip is bound and
     * which callback a tap fires. Any number other than 1 or 2 throws.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> SuggestionViewHolder(
                inflateItemView(parent, R.layout.item_shopping_list_detail_search_suggestion)
            )
            2 -> CustomWordViewHolder(
                inflateItemView(parent, R.layout.item_shopping_list_detail_search_suggestion)
            )
            else -> throw IllegalArgumentException("Invalid viewType $viewType")
        }
    }

    interface SuggestionListener {
        fun onSuggestionSelected(suggestion: ShoppingListSearchSuggestionItem.SuggestionItem)
        fun onCustomWordSelected(name: String, quantity: Double?, unit: MeasureUnit?)
    }

    /**
     * The casts rely on getItemViewType having chosen this holder from the view type of the same
     * item.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is SuggestionViewHolder -> holder.bind(state.getItem(position) as ShoppingListSearchSuggestionItem.SuggestionItem)
            is CustomWordViewHolder -> holder.bind(state.getItem(position) as ShoppingListSearchSuggestionItem.CustomWordItem)
            else -> throw NotImplementedError("Unbound viewType ${holder.itemViewType}")
        }
    }

    /**
     * The items must be stored before dispatchUpdates runs, or the update would be computed from
     * the old list.
     */
    fun submitItems(items: List<ShoppingListSearchSuggestionItem>) {
        state.items = items
        state.dispatchUpdates(context)
    }

    override fun getItemViewType(position: Int): Int {
        return state.getItem(position).getViewType()
    }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class SuggestionViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * This is set by bind before the holder is shown. A tap arriving before the first bind
         * would throw on the uninitialized property.
         */
        private lateinit var lastItem: ShoppingListSearchSuggestionItem.SuggestionItem
        private val chipButton: TextView = itemView.findViewById(R.id.chip_btn)

        init {
            // The listener is attached once, when the holder is created, and reads lastItem at tap
            // time, so a recycled holder always reports the item it currently shows.
            chipButton.setOnClickListener {
                listener?.onSuggestionSelected(lastItem)
            }
        }

        fun bind(suggestion: ShoppingListSearchSuggestionItem.SuggestionItem) {
            lastItem = suggestion

            // The decimal point becomes a comma and a trailing ",0" is removed, e.g. 2.0 gives "2,0"
            // and then "2", while 1.5 gives "1,5".
            val quantity = suggestion.ingredientSearchProduct.quantity
                ?.toString()?.replace(".", ",")?.removeSuffix(",0")
            val unit = suggestion.ingredientSearchProduct.unit?.apiUnit
            val name = suggestion.ingredientSearchProduct.product.singularName

            // For example, quantity 1.5, unit text "dl" and name "milk" give "1,5 dl milk", with
            // "1,5" and "dl" in bold. A null part is left out together with its trailing space.
            chipButton.text = SpannableStringBuilder().apply {
                if (quantity != null) {
                    val start = length
                    append(quantity)
                    // The span ends at the current length, before the space is appended, so the
                    // space and the name stay in regular weight.
                    setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    append(" ")
                }
                if (unit != null) {
                    val start = length
                    append(unit)
                    setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    append(" ")
                }
                append(name)
            }
        }
    }

    /**
     * Mirrors SuggestionViewHolder, but a tap passes the word's name, quantity and unit to the
     * listener instead of the item itself.
     */
    inner class CustomWordViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val chipButton: TextView = itemView.findViewById(R.id.chip_btn)
        private lateinit var lastItem: ShoppingListSearchSuggestionItem.CustomWordItem

        init {
            chipButton.setOnClickListener {
                listener?.onCustomWordSelected(lastItem.name, lastItem.quantity, lastItem.unit)
            }
        }

        fun bind(item: ShoppingListSearchSuggestionItem.CustomWordItem) {
            lastItem = item
            // Uses the same comma formatting as in SuggestionViewHolder, so 3.0 shows as "3".
            val quantity = item.quantity?.toString()?.replace(".", ",")?.removeSuffix(",0")
            val unit = item.unit?.apiUnit
            val name = item.name

            chipButton.text = SpannableStringBuilder().apply {
                if (quantity != null) {
                    val start = length
                    append(quantity)
                    setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    append(" ")
                }
                if (unit != null) {
                    val start = length
                    append(unit)
                    setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    append(" ")
                }
                append(name)
            }
        }
    }
}
