/*
 * Feeds PickupStoreMapItem rows to a RecyclerView, keeping the list in an ItemListState that
 * starts from savedState when one is given and is otherwise empty. setItems stores a new list and
 * dispatches updates. getItemViewType and createHolder then map each row's viewType to a layout,
 * and only store rows get a holder that binds data. Clicks go to StoreSearchListener: a whole
 * store row reports its store, and a title click in a show list row reports onShowListClick.
 */
package se.ixvalor.coop.feature.zalrabex.pickupstoremap

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart4.CartLabels
import app.cart4.CombinedPickupStore
import app.core.BuildFlags
import app.delivery.DeliveryType
import delivery.toDisplayText
import app.ixradex.FloatUtils
import app.util2.inflateView
import se.ixvalor.coop.R
import ui.adapter.OnItemClickListener
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import kotlin.NotImplementedError
class StoreSearchAdapter(context: Context, savedState: ItemListState? = null) : StatefulAdapter<StoreSearchAdapter.ItemListState, StoreSearchAdapter.ItemViewHolder>(context, savedState ?: ItemListState()) {

    var listener: StoreSearchListener? = null

    init {
        // The handler checks the holder's view type, so a title click acts only on show list rows
        // (viewType 21).
        setClickListenerForId(R.id.title, object : OnItemClickListener<ItemViewHolder> {
            override fun onItemClick(holder: ItemViewHolder) {
                if (holder.itemViewType == PickupStoreMapItem.ShowListItem.viewType) {
                    listener?.onShowListClick()
                }
            }
        })
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // createHolder gives a StoreViewHolder only for viewType 20, which only StoreItem has, so
        // the cast below holds; generic rows have static content.
        val item = state.getItems()[position]
        when (holder) {
            is StoreViewHolder -> holder.bind(item as PickupStoreMapItem.StoreItem)
            is GenericViewHolder -> { /* Do nothing */ }
            else -> throw NotImplementedError("Unbound viewholder ${item.viewType}")
        }
    }

    /**
     * The list is stored before dispatchUpdates, since populateItems reads the stored list.
     */
    fun setItems(items: List<PickupStoreMapItem>) {
        state.setItems(items)
        state.dispatchUpdates(context)
    }

    override fun getItemViewType(position: Int): Int {
        // Reads the same state list as onBindViewHolder, so view types and bound items line up by
        // position.
        return state.getItems()[position].viewType
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
       // An unknown type throws IllegalArgumentException, so each new row type needs a case here.
       return when (viewType) {
            PickupStoreMapItem.ErrorItem.viewType -> GenericViewHolder(inflate(parent, R.layout.item_error_generic))
            PickupStoreMapItem.LoadingItem.viewType -> GenericViewHolder(inflate(parent, R.layout.item_loading_smaller))
            PickupStoreMapItem.RecommendedStoresItem.viewType -> GenericViewHolder(inflate(parent, R.layout.item_change_pickup_store_recommended_stores))
            // The constant is used directly because StoreItem is a data class with no singleton
            // instance to read viewType from.
            PickupStoreMapItem.STORE_VIEW_TYPE -> StoreViewHolder(inflate(parent, R.layout.item_pickup_store_map_store))
            PickupStoreMapItem.ShowListItem.viewType -> GenericViewHolder(inflate(parent, R.layout.item_store_search_show_list))
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    private fun inflate(group: ViewGroup, layoutRes: Int) = group.inflateView(layoutRes)

    /**
     * A named Function1 used as joinToString's transform; bind creates a new instance on each
     * call.
     */
    private class StoreHoursFormatter : Function1<DeliveryType, CharSequence> {
        override fun invoke(type: DeliveryType): CharSequence = type.toDisplayText()
    }

    /**
     * Holds the latest list given by the adapter, and populateItems copies it into the output, so
     * an empty list yields no rows.
     */
    class ItemListState : PayloadDiffListAdapter<PickupStoreMapItem>() {
        private var items: List<PickupStoreMapItem> = listOf()

        fun setItems(items: List<PickupStoreMapItem>) {
            this.items = items
        }

        override fun populateItems(context: Context, output: ArrayList<PickupStoreMapItem>) {
            output.addAll(items)
        }
    }

    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class GenericViewHolder(itemView: View) : ItemViewHolder(itemView)

    /**
     * Declared inner so the row click can reach the adapter's listener.
     */
    inner class StoreViewHolder(itemView: View) : ItemViewHolder(itemView) {

        /**
         * bind must run before any click, since onItemClick reads this.
         */
        private lateinit var lastItem: PickupStoreMapItem.StoreItem

        private val nameView = itemView.findViewById<TextView>(R.id.name)
        private val pickupTypeView = itemView.findViewById<TextView>(R.id.pickup_type)
        private val favoriteIcon = itemView.findViewById<ImageView>(R.id.favorite_icon)
        private val distanceView = itemView.findViewById<TextView>(R.id.distance)

        init {
            itemView.setOnClickListener { onItemClick(it) }
        }

        private fun onItemClick(view: View) {
            listener?.onStoreClick(lastItem.combinedPickupStore)
        }

        fun bind(item: PickupStoreMapItem.StoreItem) {
            lastItem = item
            with(item.combinedPickupStore) {
                val name = if (BuildFlags.isEnabled()) "$displayName ${CartLabels.label()}" else displayName
                nameView.text = name
                pickupTypeView.text = 
                    deliveryModeList.joinToString(separator = " · ", transform = StoreHoursFormatter())
            }

            if (item.isFavorite) {
                favoriteIcon.visibility = View.VISIBLE
            } else {
                favoriteIcon.visibility = View.GONE
            }

            // A null distance hides the view; otherwise the float is cut to an integer, so 1234.9
            // becomes 1234 before it is formatted.
            val distance = item.distance
            if (distance != null) {
                distanceView.text = FloatUtils.formatDistance(distance.toInt())
                distanceView.visibility = View.VISIBLE
            } else {
                distanceView.visibility = View.GONE
            }
        }
    }

    interface StoreSearchListener {
        fun onStoreClick(storeItem: CombinedPickupStore)
        fun onShowListClick()
    }
}
