package app.ixradex

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import occ.model.OccPurchaseBase

/** This location as a map position. */
fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)

/** The store's map position, or null when it has no coordinates. */
fun OccPurchaseBase.toLatLng(): LatLng? {
    val latitude = latitude ?: return null
    val longitude = longitude ?: return null
    return LatLng(latitude, longitude)
}
