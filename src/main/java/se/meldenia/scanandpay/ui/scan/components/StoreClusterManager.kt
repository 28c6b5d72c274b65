/*
 * Drives store clustering on a Google map and switches item icons between small and large by zoom.
 * Camera moves flip the renderer's icon size and recluster when the zoom crosses the threshold.
 * When the camera settles, markers in view are refreshed, and selection by id is passed on to the
 * renderer. These callbacks run only if the map has this object registered as its camera move and
 * idle listener.
 */
package se.meldenia.scanandpay.ui.scan.components

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager

class StoreClusterManager(
    context: Context,
    val map: GoogleMap,
) : ClusterManager<StoreClusterItem>(context, map), GoogleMap.OnCameraMoveListener {
    companion object {
        const val MAP_LARGE_ICON_ZOOM_LEVEL = 14.5f
    }

    private var smallIcons = true

    init {
        renderer = StoreClusterRenderer(context, map, this)
    }

    private fun updateVisibleItems() {
        val bounds = map.projection.visibleRegion.latLngBounds
        // Only items inside the visible bounds are refreshed, and the renderer skips any whose tag
        // already matches.
        algorithm.items.filter { it.position in bounds }.forEach { (renderer as StoreClusterRenderer).updateItem(it) }
    }

    override fun onCameraIdle() {
        super.onCameraIdle()
        updateVisibleItems()
    }

    override fun onCameraMove() {
        // For example, zoom 14.0 gives small icons, while 14.5 and above give large ones.
        val showSmallIcons = map.cameraPosition.zoom < MAP_LARGE_ICON_ZOOM_LEVEL
        if (smallIcons != showSmallIcons) {
            smallIcons = showSmallIcons
            (renderer as StoreClusterRenderer).smallIcons = smallIcons
            // Reclustering only when the size changes avoids a redraw on every camera frame.
            cluster()
        }
    }

    fun selectItem(documentId: String) {
        // An unknown id yields null, which clears the selection in the renderer.
        val clusterItem = algorithm.items.find { it.documentId == documentId }
        (renderer as StoreClusterRenderer).selectItem(clusterItem)
    }
}
