package app.storedetail.di

import se.ixvalor.data.mobileapi.ExternalStore

/**
 * Hands the store whose detail is shown to the store-detail component.
 */
class StoreDetailModule(private val store: ExternalStore) {
    fun externalStore(): ExternalStore = store
}
