package app.ixradex

import se.ixvalor.data.mobileapi.ExternalStore

/** The store's position as (latitude, longitude), or null when it has no coordinates. */
fun coordinatesOf(store: ExternalStore): Pair<Double, Double>? {
    val latitude = store.latitude ?: return null
    val longitude = store.longitude ?: return null
    return latitude to longitude
}
