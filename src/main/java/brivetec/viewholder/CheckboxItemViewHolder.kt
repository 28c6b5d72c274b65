/*
 * Binds one ingredient row to a checkbox: its name, its checked state and a text color that is
 * gray2 when checked and base otherwise. It also keeps the ingredient id for getIngredientId. The
 * row background is picked from the item's neighbours in the full list, so that a run of
 * ingredients draws as one rounded block.
 */
package brivetec.viewholder

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import app.cooking.ingredients.IngredientsAdapter
import app.cooking.ingredients.IngredientsItem
import se.ixvalor.coop.R

class CheckboxItemViewHolder(itemView: View, context: Context) : IngredientsAdapter.IngredientViewHolder(itemView) {

    private val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)
    private val checkedColor = ContextCompat.getColor(context, se.ixvalor.common.R.color.gray2)
    private val uncheckedColor = ContextCompat.getColor(context, se.ixvalor.common.R.color.base)
    private var ingredientId: Int? = null

    private fun colorFor(isChecked: Boolean): Int {
        return if (isChecked) {
            checkedColor
        } else {
            uncheckedColor
        }
    }

    fun bind(item: IngredientsItem.Ingredient, items: List<IngredientsItem>) {
        checkBox.setTextColor(colorFor(item.isChecked))
        checkBox.setText(item.ingredient.name)
        checkBox.isChecked = item.isChecked
        ingredientId = item.ingredient.id

        // Rounded corners depend on whether the neighbouring items are ingredient items too
        val position = items.indexOf(item)
        // For [Title, A, B, C, Title], A has no ingredient before it and gets rounded_top, B has
        // ingredients on both sides and gets rounded_center, and C gets rounded_bottom. An
        // ingredient with no ingredient on either side gets rounded_single.
        val rootViewBackground = when {
            items.getOrNull(position - 1) is IngredientsItem.Ingredient ||
                    items.getOrNull(position + 1) is IngredientsItem.Ingredient ->
                when {
                    items.getOrNull(position - 1) !is IngredientsItem.Ingredient ->
                        R.drawable.product_background_rounded_top
                    items.getOrNull(position + 1) is IngredientsItem.Ingredient ->
                        R.drawable.product_background_rounded_center
                    else -> R.drawable.product_background_rounded_bottom
                }
            else -> R.drawable.product_background_rounded_single
        }
        itemView.setBackgroundResource(rootViewBackground)
    }

    /**
     * Null until bind has run; afterwards holds the id of the last bound ingredient.
     */
    fun getIngredientId(): Int? {
        return ingredientId
    }


}
