/*
 * Callback fired when a store row is tapped, giving its position and store.
 */
package se.meldenia.scanandpay.ui.menu.store.components

import se.meldenia.scanandpay.data.model.domain.Store

interface OnListItemSelectedListener {
    fun itemSelected(position: Int, store: Store)
}
