/*
 * Binds one store card: name, store image, an information line chosen by concept id, and an
 * optional distance with its pin icon. Each bind records the item in lastItem and forces the
 * card's width to the item's overrideWidthPx.
 */
package app.offers.ui

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.FloatUtils
import com.melsanor.apputils.appcompat.ui.tintTextColorCompoundDrawables
import homefeed.StoreListItem
import se.ixvalor.coop.R

class StoreViewHolder(itemView: View) : BaseViewHolder(itemView) {

  /**
   * Being lateinit, reading this before the first bind throws.
   */
  lateinit var lastItem: StoreListItem.StoreItem

  private val image: ImageView = itemView.findViewById(R.id.image)
  private val name: TextView = itemView.findViewById(R.id.name)
  private val info: TextView = itemView.findViewById(R.id.info)
  private val distance: TextView = itemView.findViewById(R.id.distance)
  private val iconPin: View = itemView.findViewById(R.id.icon_pin)

  // Store concept ids that show the extra store information text
  private val conceptIdA = "17"
  private val conceptIdB = "95"
  init {
    // Tinting runs once per holder, not on every bind.
    info.tintTextColorCompoundDrawables()
  }

  fun bind(item: StoreListItem.StoreItem) {
    lastItem = item

    val store = item.store
    name.text = store.store.storeName
    // The width is reset on every bind, so a recycled card does not keep an earlier width. The
    // params must be RecyclerView.LayoutParams or the cast throws.
    itemView.updateLayoutParams<RecyclerView.LayoutParams> {
      width = item.overrideWidthPx
    }

    image.setImageDrawable(
        ContextCompat.getDrawable(
            image.context,
            store.imageRes
        )
    )

    // A store without a concept gives a null id, which falls to the else branch and the standard
    // information text.
    info.text = when(store.store.concept?.id) {
      conceptIdA -> itemView.resources.getString(R.string.offers_store_xtra_information)
      conceptIdB -> itemView.resources.getString(R.string.offers_store_xtra_information)
      else -> itemView.resources.getString(R.string.offers_store_information)
    }

    // Distance and pin are shown or hidden together, and the value is converted with toInt before
    // FloatUtils formats it.
    val distValue = store.distanceToInMeters
    if (distValue != null) {
      distance.text = FloatUtils.formatDistance(distValue.toInt())
      distance.visibility = VISIBLE
      iconPin.visibility = VISIBLE
    } else {
      distance.visibility = GONE
      iconPin.visibility = GONE
    }
  }
}
