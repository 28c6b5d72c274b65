/*
 * Binds one scan option item to a row, showing its count badge and icon, and passes taps on with
 * the bound item and the clicked view. The click listener is set once per holder, while the item
 * is replaced on every bind, so a tap always reports the most recently bound item.
 */
package app.scanning

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import se.ixvalor.coop.R

class ScanOptionViewHolder(
    private val view: View,
    private val onItemSelected: (ScanOptionItem, View) -> Unit,
) : RecyclerView.ViewHolder(view) {

    private val iconView = itemView.findViewById<AppCompatImageView>(R.id.iv_scan_option)
    private val badgeView = itemView.findViewById<TextView>(R.id.tv_badge)

    /**
     * Stays null until the first bind, and taps before that are ignored.
     */
    private var scanOptionItem: ScanOptionItem? = null

    init {
        itemView.setOnClickListener { dispatchClick(it) }
    }

    fun bind(scanOptionItem: ScanOptionItem) {
        this.scanOptionItem = scanOptionItem

        if (scanOptionItem.badgeCount > 0) {
            // Counts above 99, which have three or more digits, switch to the wider badge
            // background.
            if (scanOptionItem.badgeCount > 99) {
                badgeView.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_handla_item_count_badge_more_two_digit)
            }
            badgeView.text = scanOptionItem.badgeCount.toString()
            badgeView.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout, so the row does
            // not shift.
            badgeView.visibility = View.INVISIBLE
            badgeView.text = ""
        }

        val iconDrawable = ContextCompat.getDrawable(view.context, scanOptionItem.icon)
        // A resource id that yields no drawable leaves the previous icon in place.
        if (iconDrawable != null) {
            iconView.setImageDrawable(iconDrawable)
        }
    }

    private fun dispatchClick(view: View) {
        scanOptionItem?.let { tile ->
            onItemSelected(tile, view)
        }
    }
}
