/*
 * Interface for telling a holder's owner that the holder was recycled.
 */
package app.bridero.adapters

import app.offers.ui.BaseViewHolder

interface ViewHolderRecycleListener {
    fun onItemRecycled(viewHolder: BaseViewHolder)
}
