/*
 * Binds a listed-offer header by copying the item's title string unchanged into its title view.
 */
package app.offers.ui

import android.view.View
import android.widget.TextView
import homefeed.OfferListItem
import se.ixvalor.coop.R

class SubtitleViewHolder(itemView: View) : BaseViewHolder(itemView) {

  private val titleView: TextView = itemView.findViewById(R.id.title)

  fun bind(item: OfferListItem.ListedOfferHeaderItem) {
    titleView.text  = item.title
  }
}
