/*
 * Adapter that shows stores from a caller-supplied mutable list, with an optional case-insensitive
 * name filter. updateList rebuilds that list in place, adding distances when a location is known
 * and sorting by distance or by Swedish name order. The filtered copy is derived from the master
 * list and rebuilt after each change. visibleStoreList picks which list the item count and binding
 * read from.
 */
package se.meldenia.scanandpay.ui.menu.store.components

import android.location.Location
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.Collator
import java.util.Locale
import se.meldenia.scanandpay.data.model.domain.Store
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpListItemStoreBinding

class StoreListAdapter(
        private val storeList: MutableList<StoreItem>,
        private val onListItemSelectedListener: OnListItemSelectedListener? = null
) : RecyclerView.Adapter<StoreViewHolder>() {
    /**
     * Kept between calls, so updateList without a location still computes distances from the last
     * known position.
     */
    private var userLocation: Location? = null
    /**
     * Null means no filter. An empty string matches every store because every name contains it.
     */
    private var filterText: String? = null
    private var filteredStoreList: MutableList<StoreItem> = mutableListOf()

    private fun visibleStoreList(): List<StoreItem> {
        return if (filterText == null) storeList else filteredStoreList
    }

    private fun updateFilteredStoreList() {
        // Does nothing while no filter is set, so filteredStoreList is rebuilt only once filtering
        // is active.
        filterText?.let { text ->
            filteredStoreList = storeList.filter { it.store.name.contains(text, true) }.toMutableList()
        }
    }

    fun filterStores(filter: String) {
        filterText = filter
        updateFilteredStoreList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return visibleStoreList().size
    }

    override fun getItemViewType(position: Int): Int {
        // There is one row type, and its layout id serves as the view type.
        return R.layout.snp_list_item_store
    }

    fun updateDistances(location: Location?) {
        // Reuses the current stores with the remembered location and re-sorts them.
        updateList(storeList.map { it.store }, location, false)
    }

    fun updateList(newStores: List<Store>, location: Location? = null, keepOrder: Boolean = false) {
        userLocation = location ?: userLocation
        var newList = newStores.map {
            userLocation?.let { userLocation ->
                val result = FloatArray(1)
                Location.distanceBetween(
                        userLocation.latitude,
                        userLocation.longitude,
                        it.latitude,
                        it.longitude,
                        result
                )
                StoreItem(it, result[0])
            } ?: StoreItem(it)
        }

        // Sort by distance when a location is known, otherwise alphabetically by name
        if (!keepOrder) {
            newList = if (userLocation != null) {
                newList.sortedBy { it.distance }
            } else {
                // A Swedish collator sorts å, ä and ö after z, following Swedish alphabet order.
                newList.sortedWith(Comparator { a, b -> Collator.getInstance(Locale("sv", "SE")).compare(a.store.name, b.store.name) })
            }
        }

        // The constructor's list is changed in place, so the caller's list shows the new contents.
        storeList.clear()
        storeList.addAll(newList)

        // Reapplies any active filter so the filtered view matches the new data.
        updateFilteredStoreList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        holder.bind(visibleStoreList()[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        val binding = SnpListItemStoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StoreViewHolder(binding, onListItemSelectedListener)
    }
}
