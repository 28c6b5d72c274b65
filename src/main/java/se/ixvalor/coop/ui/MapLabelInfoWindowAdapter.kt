package se.ixvalor.coop.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.melsanor.apputils.appcompat.ui.tintTextColorCompoundDrawables
import se.ixvalor.coop.R

/**
 * Custom InfoWindow View which can be shared between all Markers with label content.
 */
class MapLabelInfoWindowAdapter(
    private val context: Context,
    private val showChevron: Boolean
) : GoogleMap.InfoWindowAdapter {

    /**
     * One layout is inflated per call and filled from the marker's title. The chevron is
     * shown only if showChevron is set.
     */
    override fun getInfoWindow(marker: Marker): View {
        val view = View.inflate(context, R.layout.item_map_place_label, null)
        val title: TextView = view.findViewById(R.id.title)
        val chevron: ImageView = view.findViewById(R.id.chevron)

        title.text = marker.title
        title.tintTextColorCompoundDrawables()
        chevron.visibility = if (showChevron) View.VISIBLE else View.GONE
        return view
    }

    /**
     * Returning null here means no content view is supplied alongside the view returned by getInfoWindow.
     */
    override fun getInfoContents(marker: Marker): View? { return null }
}
