/*
 * Wraps a store's id, coordinates and name as a map cluster item, giving the clustering library
 * its position and title and no snippet or z-index.
 */
package se.meldenia.scanandpay.ui.scan.components

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import se.meldenia.scanandpay.data.model.domain.Store

/**
 * As a data class, items are equal only when id, position and name all match; the renderer relies
 * on this to spot the selected item.
 */
data class StoreClusterItem(
    val documentId: String,
    val latLng: LatLng,
    val name: String
) : ClusterItem {
    constructor(store: Store) : this(store.documentId, LatLng(store.latitude, store.longitude), store.name)

    override fun getPosition() = latLng

    override fun getTitle() = name

    override fun getSnippet(): String? = null

    override fun getZIndex(): Float? = null

    // Identifies the icon variant a marker was last rendered with
    fun tag(small: Boolean, selected: Boolean) : String = "$documentId$small$selected"
}
