package app.zipcode

import occ.model.OccStoreMarker

/**
 * The postcode the user entered and the store or delivery mode chosen with it, for the zipcode info
 * screen's component.
 */
class ZipcodeModule(val zipcodeString: String, val storeMarker: OccStoreMarker?)
