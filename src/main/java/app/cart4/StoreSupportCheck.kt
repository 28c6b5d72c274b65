package app.cart4

import occ.model.OccStoreMarker

/** Tells if the client supports a store */
interface StoreSupportCheck {
    /** True if a client supports a given store */
    fun isSupported(store: OccStoreMarker): Boolean

    /** True if a store is available to be selected by user */
    fun isAvailable(store: OccStoreMarker): Boolean
}
