/*
 * Binds a carousel header whose title is a string resource id, resolved through the item view's
 * context on every bind.
 */
package app.offers.ui

import android.view.View
import android.widget.TextView
import homefeed.OfferListItem
import se.ixvalor.coop.R

class TitleViewHolder(itemView: View) : BaseViewHolder(itemView) {

  private val titleView: TextView = itemView.findViewById(R.id.title)

  fun bind(item: OfferListItem.OfferCarouselHeaderItem) {
    titleView.text = itemView.context.getString(item.titleId)
  }
}
