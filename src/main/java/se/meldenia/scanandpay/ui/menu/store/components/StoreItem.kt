/*
 * Pairs a store with its distance in metres; -1 means no location.
 */
package se.meldenia.scanandpay.ui.menu.store.components

import se.meldenia.scanandpay.data.model.domain.Store

data class StoreItem(
        val store: Store,
        val distance: Float = -1f
)
