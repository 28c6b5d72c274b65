package app.filter.ui

import android.view.View
import android.widget.TextView
import itemlist.ConsumerInstructions.Title
import itemlist.ItemAdapter
import se.ixvalor.coop.R

class TitleViewHolder(itemView: View) : ItemAdapter.ItemViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.title)

    /**
     * Title is passed as a resource or text to setText, replacing any text left from a recycled
     * row.
     */
    fun bind(item: Title) {
        titleView.setText(item.title)
    }
}
