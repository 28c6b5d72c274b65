/*
 * Shows pickup-store search results in a RecyclerView, with the row list kept in a
 * PickupStoreSearchState held by StatefulAdapter. submitItems replaces that list and asks the
 * state to dispatch updates. Each item's viewType picks a holder in createHolder, and
 * onBindViewHolder casts the item to the type that holder expects. Store rows colour the query
 * inside the name and postcode and report clicks to listener, empty rows choose their message from
 * a flag, and loading and error rows bind nothing.
 */
package app.zalrabex

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.cart4.CartLabels
import app.cart4.CombinedPickupStore
import app.core.BuildFlags
import app.zalrabex.PickupStoreSearchItem.Empty
import app.zalrabex.PickupStoreSearchItem.PickupStoreItem
import app.ixradex.SpanStyler
import app.util2.inflateView
import app.util2.removeDiacritics
import delivery.toDisplayText
import se.ixvalor.common.R as CommonR
import se.ixvalor.coop.R
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter

class PickupStoreSearchAdapter(
    context: Context,
    state: PickupStoreSearchState? = null
) : StatefulAdapter<PickupStoreSearchAdapter.PickupStoreSearchState, PickupStoreSearchAdapter.BaseViewHolder>(context, state
    ?: PickupStoreSearchState()) {

    private fun inflateItem(parent: ViewGroup, layout: Int): View {
        return parent.inflateView(layout)
    }

    /**
     * Assigned by the host. While it is null, clicks on store rows do nothing.
     */
    var listener: StoreSelectionListener? = null

    /**
     * The casts rely on createHolder mapping type 10 to StoreViewHolder and type 2 to
     * EmptyViewHolder. An item whose viewType disagrees with its class would throw
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItem(position)
        when (holder) {
            is StoreViewHolder -> holder.bind(item as PickupStoreItem)
            is EmptyViewHolder -> holder.bind(item as Empty)
            is LoadingViewHolder -> {
            }
            else -> throw kotlin.NotImplementedError("Unbound viewholder " + item.viewType)
        }
    }

    fun submitItems(items: List<PickupStoreSearchItem>) {
        // searchItems is set before dispatchUpdates because populateItems copies it into the
        // state's output list.
        state.searchItems = items
        state.dispatchUpdates(context)
    }

    override fun getItemViewType(position: Int): Int = state.getItem(position).viewType

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // view types as returned by PickupStoreSearchItem.viewType
        return when (viewType) {
            1 -> LoadingViewHolder(inflateItem(parent, R.layout.item_loading))
            2 -> EmptyViewHolder(inflateItem(parent, R.layout.item_search_store_empty))
            // Error rows (type 3) reuse LoadingViewHolder because they need no binding, only the
            // error layout.
            3 -> LoadingViewHolder(inflateItem(parent, R.layout.item_error_generic))
            10 -> StoreViewHolder(inflateItem(parent, R.layout.item_pickup_store_search_pickup_store))
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class LoadingViewHolder(itemView: View) : BaseViewHolder(itemView)

    inner class EmptyViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val emptyText = itemView.findViewById<TextView>(R.id.subtitle)
        private var lastItem: Empty? = null
        fun bind(item: Empty) {
            lastItem = item

            // The flag picks between the no-results message for a production unit identifier and
            // the general no-results message.
            emptyText.text = if (item.emptyForProductionUnitIdentifier)
                itemView.context.getString(R.string.find_pickup_store_no_results_for_production_unit_identifier)
            else
                itemView.context.getString(R.string.store_search_no_results_description)
        }
    }

    inner class StoreViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val nameView = itemView.findViewById<TextView>(R.id.name)
        private val favoriteIconView = itemView.findViewById<ImageView>(R.id.favorite_icon)
        private val zipcodeView = itemView.findViewById<TextView>(R.id.zipcode_with_location)
        private val deliveryTypeView = itemView.findViewById<TextView>(R.id.delivery_type)

        private val primaryColor = ContextCompat.getColor(context, CommonR.color.green)

        /**
         * Set on every bind. A click arriving before the first bind would throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var lastItem: PickupStoreItem

        init {
            itemView.setOnClickListener(this::onItemClick)
        }

        private fun onItemClick(view: View) {
            listener?.onStoreSelected(lastItem.combinedPickupStore)
        }

        fun bind(item: PickupStoreItem) {
            lastItem = item

            val storeNameBuilder = SpannableStringBuilder()
            // The store name goes in with the query, stripped of diacritics, and primaryColor for
            // highlighting.
            SpanStyler.colorAllOccurrences(storeNameBuilder,
                    item.combinedPickupStore.displayName, item.query.removeDiacritics(), primaryColor)


            // When BuildFlags is enabled, a label from CartLabels is appended after a space.
            if (BuildFlags.isEnabled()) {
                storeNameBuilder.append(" " + CartLabels.label())
            }

            nameView.text = storeNameBuilder

            if (item.isFavorite) {
                favoriteIconView.visibility = View.VISIBLE
            } else {
                favoriteIconView.visibility = View.GONE
            }

            // Spaces are removed from both postcode and query, so a query typed with or without a
            // space is compared against the same text.
            val zipcodeString = item.zipcodeWithLocation?.replace(" ", "") ?: ""
            val querySanitized = item.query.removeDiacritics().replace(" ", "")

            val zipcodeSpannableString =
                SpannableStringBuilder().apply {
                    SpanStyler.colorAllOccurrences(this, zipcodeString, querySanitized, primaryColor)
                    // Spaces are put back after colouring. For longer strings they go in at index
                    // 3 and then 6, where the second index already counts the first space. For
                    // example, "12345Town" becomes "123 45Town" and then "123 45 Town". A string
                    // of exactly 5 characters, such as "12345", becomes "123 45".
                    if (length > 5) {
                        insert(3, " ")
                        insert(6, " ")
                    } else if (length == 5) {
                        insert(3, " ")
                    }
                }
            zipcodeView.text = zipcodeSpannableString
            // A null postcode becomes "", so the view is hidden when there is no location text.
            zipcodeView.visibility = if (zipcodeSpannableString.isBlank()) View.GONE else View.VISIBLE

            // Delivery modes are shown in list order, separated by a middle dot. An empty list
            // gives empty text.
            deliveryTypeView.text = item.combinedPickupStore.deliveryModeList
                .joinToString(" · ") { it.toDisplayText() }
        }

    }

    interface StoreSelectionListener {
        fun onStoreSelected(pickupStore: CombinedPickupStore)
    }

    class PickupStoreSearchState : PayloadDiffListAdapter<PickupStoreSearchItem>() {

        var searchItems: List<PickupStoreSearchItem> = emptyList()

        /**
         * Output always mirrors searchItems exactly, with no filtering or extra rows.
         */
        override fun populateItems(context: Context, output: ArrayList<PickupStoreSearchItem>) {
            output.addAll(searchItems)
        }
    }
}
