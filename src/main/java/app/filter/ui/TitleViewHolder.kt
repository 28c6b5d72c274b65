/*
 * Binds a title row of the instructions list, next to the check-box rows, by showing the item's
 * text in its title view.
 */
package app.filter.ui

import android.view.View
import android.widget.TextView
import app.injection.InstructionsAdapter
import app.injection.InstructionsItem.Title
import se.ixvalor.coop.R

class TitleViewHolder(itemView: View) : InstructionsAdapter.BaseViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.title)

    fun bind(item: Title) {
        titleView.setText(item.text)
    }
}
