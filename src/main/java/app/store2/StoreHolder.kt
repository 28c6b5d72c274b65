/*
 * Keeps one store set at construction and returns it from getStore.
 */
package app.store2

import occ.model.OccStoreMarker

class StoreHolder(initialStore: OccStoreMarker) {
  private val store: OccStoreMarker
  fun getStore(): OccStoreMarker? {
    return store
  }

  init {
    this.store = initialStore
  }
}
