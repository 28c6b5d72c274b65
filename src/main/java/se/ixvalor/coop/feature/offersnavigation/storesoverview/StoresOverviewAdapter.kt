/*
 * Shows a RecyclerView list that mixes store rows with placeholder rows: loading, empty search,
 * generic error and pagination loading. setItems hands the new list to an AdapterState,
 * getItemViewType reads each item's own viewType, and createHolder turns that number into a
 * holder. Only store rows bind data: name and address with query matches highlighted, a distance
 * or a postal code and city, a favorite heart, an open status and opening hours. Row taps and
 * heart taps go to storeListener, so nothing is reported until a listener is set.
 */
package se.ixvalor.coop.feature.offersnavigation.storesoverview

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.cache.DateFormats
import app.ixradex.SpanStyler
import app.ixradex.capitalizeFirst
import app.ixradex.FloatUtils.formatDistance
import app.util2.inflateView
import app.util2.removeDiacritics
import se.ixvalor.common.R.color
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.offersnavigation.storesoverview.StoreOverviewItem.StoreItem
import se.ixvalor.data.mobileapi.ExternalStore
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import kotlin.NotImplementedError
/**
 * A caller can pass in an existing AdapterState to reuse it; when null, a fresh empty state is
 * created.
 */
class StoresOverviewAdapter(context: Context, state: AdapterState? = null) :
    StatefulAdapter<StoresOverviewAdapter.AdapterState, StoresOverviewAdapter.ItemViewHolder>(
        context,
        state ?: AdapterState()
    ) {
    /**
     * Gets store clicks and favorite toggles; while it is null, both kinds of tap are silently
     * dropped.
     */
    var storeListener: StoreActionListener? = null

    init {
        setRootClickListener(object : OnItemClickListener<ItemViewHolder> {
            override fun onItemClick(viewHolder: ItemViewHolder) {
                // Only store rows react to a root click; taps on placeholder rows are ignored.
                // lastItem is set by bindItem, so the row must have been bound first.
                if (viewHolder is StoreViewHolder) {
                    storeListener?.onStoreClicked(viewHolder.lastItem!!.store)
                }
            }
        })
    }

    private fun inflateItemView(parent: ViewGroup, resId: Int): View {
        return parent.inflateView(resId)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = state.getItem(position)
        // Placeholder rows carry no data to bind; any other holder subclass throws.
        when (holder) {
            is StoreViewHolder -> holder.bindItem(item as StoreItem)

            is PlaceholderViewHolder -> {
            }

            else -> throw NotImplementedError("Unbound viewtype ${item.viewType}")
        }
    }

    /**
     * The source list is replaced before dispatchUpdates runs, because populateItems below copies
     * whatever items holds at that moment.
     */
    fun setItems(items: List<StoreOverviewItem>) {
        state.items = items
        state.dispatchUpdates(context)
    }

    override fun getItemViewType(position: Int): Int {
        // The item decides its own view type, so a new StoreOverviewItem kind also needs a
        // matching branch in createHolder.
        return state.getItem(position).viewType
    }

    /**
     * These numbers must match the viewType each StoreOverviewItem reports; an unknown value
     * throws.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Types 1 to 4 all share PlaceholderViewHolder and differ only in layout; for example,
        // type 2 inflates the empty-search layout. Type 10 is the only row that gets a
        // StoreViewHolder and is bound with data.
        return when (viewType) {
            1 -> PlaceholderViewHolder(
                inflateItemView(
                    parent,
                    R.layout.item_loading
                )
            )
            2 -> PlaceholderViewHolder(
                inflateItemView(
                    parent,
                    R.layout.item_search_empty
                )
            )
            3 -> PlaceholderViewHolder(
                inflateItemView(
                    parent,
                    R.layout.item_error_generic
                )
            )
            4 -> PlaceholderViewHolder(
                inflateItemView(
                    parent,
                    R.layout.item_pagination_loading
                )
            )
            10 -> StoreViewHolder(
                inflateItemView(
                    parent,
                    R.layout.item_stores_overview_store
                )
            )
            else -> throw NotImplementedError("Invalid viewtype $viewType")
        }
    }

    /**
     * Common base so onBindViewHolder can branch on the concrete holder class.
     */
    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class PlaceholderViewHolder(itemView: View) : ItemViewHolder(itemView)

    /**
     * Inner class so it can reach the adapter's state and storeListener.
     */
    inner class StoreViewHolder(itemView: View) : ItemViewHolder(itemView) {
        /**
         * Replaced on every bind; the click handlers read it to know which store the row currently
         * shows.
         */
        lateinit var lastItem: StoreItem
        private val nameView = itemView.findViewById<TextView>(R.id.name)
        private val addressView = itemView.findViewById<TextView>(R.id.address)
        private val distanceView = itemView.findViewById<TextView>(R.id.distance)
        private val favoriteButton = itemView.findViewById<ImageView>(R.id.favorite_btn)
        private val openStatusView = itemView.findViewById<TextView>(R.id.open_status)
        private val openHoursView = itemView.findViewById<TextView>(R.id.open_hours)
        /**
         * One builder per holder, reused for both the name and the address. It is cleared of text
         * and spans before each use so that highlights from the previous text don't carry over.
         */
        private val textBuilder = SpannableStringBuilder()
        /**
         * Resolved once per holder and used for every query highlight.
         */
        private val accentColor: Int = ContextCompat.getColor(itemView.context, color.green)

        init {
            favoriteButton.setOnClickListener(::onFavoriteClicked)
        }

        private fun onFavoriteClicked(view: View) {
            // A null favorite means the heart is hidden, so a tap does nothing. Otherwise the
            // inverted value is sent: favorite = true calls onFavoriteToggled(store, false).
            val favorite = lastItem!!.favorite ?: return
            storeListener?.onFavoriteToggled(lastItem!!.store, !favorite)
        }

        fun bindItem(item: StoreItem) {
            lastItem = item
            val items = state.items
            // The index is looked up in the source list by equality, so it gives the position of
            // the first equal item. If the item is missing, indexOf gives -1 and both neighbour
            // lookups fall outside or near the start of the list.
            val index = items.indexOf(lastItem)
            // Round the corners at the edges of each run of store items
            itemView.setBackgroundResource(
                if (items.getOrNull(index + 1) !is StoreItem && items.getOrNull(index - 1) !is StoreItem) {
                    // Worked example for the list [Store A, Store B, pagination loader]: A has no
                    // previous item and a store after it, so it gets the top shape. B has a store
                    // before it and a non-store after it, so it gets the bottom shape. A store
                    // between two placeholders gets the single shape.
                    R.drawable.product_background_rounded_single
                } else if (items.getOrNull(index + 1) is StoreItem && items.getOrNull(index - 1) is StoreItem) {
                    R.drawable.product_background_rounded_center
                } else if (items.getOrNull(index + 1) !is StoreItem) {
                    R.drawable.product_background_rounded_bottom
                } else {
                    R.drawable.product_background_rounded_top
                }
            )

            textBuilder.clear()
            textBuilder.clearSpans()
            // Only the query has its diacritics removed before highlighting; the store name is
            // passed as it stands.
            SpanStyler.colorAllOccurrences(
                textBuilder,
                item.store.storeName,
                item.query.removeDiacritics(),
                accentColor
            )
            nameView.text = textBuilder

            textBuilder.clear()
            textBuilder.clearSpans()
            // A missing address gives empty address text, and the distance fallback below also
            // relies on it.
            val address = item.store.storeAddress
            SpanStyler.colorAllOccurrences(
                textBuilder,
                address?.address ?: "",
                item.query.removeDiacritics(),
                accentColor
            )
            addressView.text = textBuilder

            distanceView.isVisible = true
            // The distance is always visible. When there is no distance in meters it shows
            // "postalCode city" instead, with missing parts as empty strings, so an address-less
            // store shows a single space.
            val distanceInMeters = item.distanceToInMeters
            if (distanceInMeters != null) {
                distanceView.text = formatDistance(distanceInMeters)
            } else {
                val postalCode = address?.postalCode ?: ""
                val city = address?.city ?: ""
                distanceView.text = "$postalCode $city"
            }

            // Three states: true shows a filled heart, false shows an outline heart, and null
            // hides the button entirely.
            when (item.favorite) {
                true -> {
                    favoriteButton.isVisible = true
                    favoriteButton.setImageResource(R.drawable.icon_heart_filled)
                }
                false -> {
                    favoriteButton.isVisible = true
                    favoriteButton.setImageResource(R.drawable.icon_heart)
                }
                null -> favoriteButton.isVisible = false
            }

            // The hours line starts hidden and is shown again only when a matching interval is
            // found below.
            openHoursView.isVisible = false
            // isOpenNow is nullable; when it is null, the open or closed label is hidden instead
            // of guessed.
            val isOpenToday = item.store.isOpenNow()
            isOpenToday?.let { openToday ->
                val openStatusStringRes = if (openToday) R.string.store_open else R.string.store_closed
                val openStatusColorRes = if (openToday) color.green else color.red
                openStatusView.setText(openStatusStringRes)
                openStatusView.setTextColor(ContextCompat.getColor(itemView.context, openStatusColorRes))
                openStatusView.isVisible = true
            } ?: run {
                openStatusView.isVisible = false
            }

            // Only a definite true shows today's interval. Both closed and unknown fall to the
            // else branch, which shows the next opening.
            if (isOpenToday == true) {
                item.store.getOpenHoursIntervalToday()?.let { openToday ->
                    val from = DateFormats.TIME.format(openToday.from).capitalizeFirst()
                    val to = DateFormats.TIME.format(openToday.to).capitalizeFirst()
                    openHoursView.text = itemView.context.getString(
                        R.string.store_open_between,
                        from,
                        to
                    )
                    openHoursView.isVisible = true
                } ?: run {
                    openHoursView.isVisible = false
                }
            } else {
                // The pair's first value is the day text and its second value holds the from and
                // to times, all formatted with the same TIME format.
                item.store.getNextOpenHoursInterval()?.let { nextOpen ->
                    val on = nextOpen.first.capitalizeFirst()
                    val from = DateFormats.TIME.format(nextOpen.second.from).capitalizeFirst()
                    val to = DateFormats.TIME.format(nextOpen.second.to).capitalizeFirst()
                    openHoursView.text = itemView.context.getString(
                        R.string.store_open_hours_tomorrow,
                        on,
                        from,
                        to
                    )
                    openHoursView.isVisible = true
                } ?: run {
                    openHoursView.isVisible = false
                }
            }
        }
    }

    /**
     * Keeps the unfiltered source list that populateItems copies, in the same order, into the
     * output list.
     */
    class AdapterState : PayloadDiffListAdapter<StoreOverviewItem>() {
        @get:JvmName("getSourceItems")
        var items: List<StoreOverviewItem> = emptyList()

        override fun populateItems(context: Context, output: ArrayList<StoreOverviewItem>) {
            output.addAll(items)
        }
    }

    /**
     * onFavoriteToggled receives the desired new state, not the current one.
     */
    interface StoreActionListener {
        fun onStoreClicked(store: ExternalStore)
        fun onFavoriteToggled(store: ExternalStore, favorite: Boolean)
    }
}
