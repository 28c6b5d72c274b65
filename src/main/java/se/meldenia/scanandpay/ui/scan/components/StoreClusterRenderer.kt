/*
 * Renders store markers and clusters as bitmaps drawn from inflated layouts. Each icon kind has
 * one inflated view and one IconGenerator; a builder recolours that shared view for the item and
 * then snapshots it. The cluster manager sets selection and icon size through activeItem and
 * smallIcons. A tag built from id, size and selection is stamped on each marker, so a marker is
 * redrawn only when that combination changes.
 */
package se.meldenia.scanandpay.ui.scan.components

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import se.meldenia.scanandpay.module.R

class StoreClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<StoreClusterItem>
) : DefaultClusterRenderer<StoreClusterItem>(context, map, clusterManager) {
    private val TAG = StoreClusterRenderer::class.java.simpleName

    /**
     * Null means nothing is selected; it is compared by data-class equality.
     */
    private var activeItem : StoreClusterItem? = null

    /**
     * Inflated once with no parent and reused for every small icon, so each icon must be
     * snapshotted before the view is restyled for another item.
     */
    private val itemViewSmall = LayoutInflater.from(context).inflate(R.layout.snp_map_store_marker, null)
    private val smallItemIconGenerator = IconGenerator(context).apply {
        setBackground(null)
        setContentView(itemViewSmall)
    }

    private val itemViewLarge = LayoutInflater.from(context).inflate(R.layout.snp_map_store_marker_large, null)
    private val largeItemIconGenerator = IconGenerator(context).apply {
        setBackground(null)
        setContentView(itemViewLarge)
    }

    private val clusterView = LayoutInflater.from(context).inflate(R.layout.snp_map_store_cluster, null)
    private val clusterIconGenerator = IconGenerator(context).apply {
        setBackground(null)
        setContentView(clusterView)
    }

    /**
     * Active markers use white content on ever-green, and inactive ones use green content on
     * olive.
     */
    private val white = context.getColor(R.color.snp_white)
    private val everGreen = context.getColor(R.color.snp_coopEverGreen)
    private val markerGreen = context.getColor(R.color.snp_mapMarkerGreen)
    private val olive = context.getColor(R.color.snp_lightTintGreen)

    /**
     * The manager sets this and then reclusters, so that new markers pick up the size.
     */
    var smallIcons = true

    private fun getClusterIcon(cluster: Cluster<StoreClusterItem>): BitmapDescriptor {
        // The first matching range wins: 7 gives "7", 15 gives "10+", 35 gives "20+", and 150
        // gives "99+".
        val text = when (cluster.size) {
            in 1..10 -> cluster.size.toString()
            in 11..20 -> "10+"
            in 20..50 -> "20+"
            in 50..100 -> "50+"
            else -> "99+"
        }
        return BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon(text))
    }

    private fun getLargeItemIcon(item: StoreClusterItem) : BitmapDescriptor {
        val itemIsActive = item == activeItem

        itemViewLarge.findViewById<ImageView>(R.id.marker_large_store_icon).imageTintList =
            ColorStateList.valueOf(if (itemIsActive) white else everGreen)
        itemViewLarge.findViewById<TextView>(R.id.marker_large_store_title).apply {
            text = item.title
            setTextColor(if (itemIsActive) white else everGreen)
        }
        itemViewLarge.findViewById<View>(R.id.marker_large_selection_background).backgroundTintList =
            ColorStateList.valueOf(if (itemIsActive) everGreen else olive)

        // makeIcon captures the view as it stands, so the tints above must be set first.
        val bitmapIcon = largeItemIconGenerator.makeIcon()
        return BitmapDescriptorFactory.fromBitmap(bitmapIcon)
    }

    private fun getSmallItemIcon(item: StoreClusterItem) : BitmapDescriptor {
        val itemIsActive = item == activeItem

        itemViewSmall.findViewById<ImageView>(R.id.store_icon).imageTintList =
            ColorStateList.valueOf(if (itemIsActive) white else markerGreen)
        itemViewSmall.findViewById<View>(R.id.marker_selection_background).backgroundTintList =
            ColorStateList.valueOf(if (itemIsActive) everGreen else olive)

        val bitmapIcon = smallItemIconGenerator.makeIcon()
        return BitmapDescriptorFactory.fromBitmap(bitmapIcon)
    }

    override fun onBeforeClusterRendered(
        cluster: Cluster<StoreClusterItem>,
        markerOptions: MarkerOptions
    ) {
        markerOptions.icon(getClusterIcon(cluster))
    }

    /**
     * Rebuilds the icon on an existing cluster marker whose cluster may have changed size.
     */
    override fun onClusterUpdated(
        cluster: Cluster<StoreClusterItem>,
        marker: Marker
    ) {
        marker.apply {
            setIcon(getClusterIcon(cluster))
        }
    }

    /**
     * Both markers are read before activeItem is replaced. Each refresh then rebuilds its icon
     * against the new activeItem, so the old marker loses its highlight. Items with no marker of
     * their own are skipped.
     */
    fun selectItem(activeItem: StoreClusterItem?) {
        val previousSelectedItem = this.activeItem
        val previousendSelectedMarker = previousSelectedItem?.let { getMarker(it) }
        val newFocusMarker = activeItem?.let { getMarker(it) }
        this.activeItem = activeItem

        if (activeItem != null && newFocusMarker != null)
            onClusterItemUpdated(activeItem, newFocusMarker)
        if (previousSelectedItem != null && previousendSelectedMarker != null)
            onClusterItemUpdated(previousSelectedItem, previousendSelectedMarker)
    }

    fun updateItem(item: StoreClusterItem) {
        val marker = getMarker(item)
        if (marker != null)
            onClusterItemUpdated(item, marker)
    }

    /**
     * No tag is set here, so the first onClusterItemUpdated for this marker always redraws it.
     */
    override fun onBeforeClusterItemRendered(
        item: StoreClusterItem,
        markerOptions: MarkerOptions
    ) {
        markerOptions
            .icon(if (smallIcons) getSmallItemIcon(item) else getLargeItemIcon(item))
            .title(item.title)
    }

    override fun onClusterItemUpdated(item: StoreClusterItem, marker: Marker) {
        val itemIsActive = item == activeItem
        // For example, id "a1", small and unselected gives the tag "a1truefalse". A matching tag
        // means the icon is already correct, so it is not rebuilt.
        if (marker.tag == item.tag(smallIcons, itemIsActive))
            return

        val icon = if (smallIcons) getSmallItemIcon(item) else getLargeItemIcon(item)
        marker.apply {
            setTag(item.tag(smallIcons, itemIsActive))
            // Unselected markers return to zero.
            setZIndex(if (itemIsActive) 1f else 0f) // set to highest zIndex
            setIcon(icon)
        }
    }
}
