/*
 * Shows a Title item's text in the row's title view, which is found once in init and reused on
 * every bind.
 */
package brivetec.viewholder

import android.view.View
import android.widget.TextView
import app.cooking.ingredients.IngredientsAdapter
import app.cooking.ingredients.IngredientsItem
import se.ixvalor.coop.R

class SubtitleItemViewHolder(itemView: View) : IngredientsAdapter.IngredientViewHolder(itemView) {

    private val titleView: TextView

    init {
        this.titleView = itemView.findViewById(R.id.title)
    }

    fun bind(item: IngredientsItem.Title) {
        titleView.setText(item.text)
    }
}
