/*
 * Wires the weekly offer button to pass the item's URL, store id and name to onStoreDetailsClick.
 */
package app.offers.ui

import android.view.View
import app.bridero.adapters.BrideRoAdapter
import homefeed.OfferListItem
import se.ixvalor.coop.R

class WeeklyOfferViewHolder(itemView: View, private val listener: BrideRoAdapter.Listener) :
    BaseViewHolder(itemView) {

    private val button = itemView.findViewById<View>(R.id.weekly_offer_btn)

    fun bind(item: OfferListItem.WeeklyOfferItem) {
        // Each bind replaces the click listener, so a recycled row always sends its latest item.
        button.setOnClickListener {
            listener.onStoreDetailsClick(
                item.weeklyOfferUrl,
                item.storeId,
                item.storeName
            )
        }
    }
}
