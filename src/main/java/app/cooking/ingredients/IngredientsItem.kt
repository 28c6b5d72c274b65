/*
 * Defines the row types of the ingredient list, each with a fixed view type number that
 * IngredientsAdapter.createHolder maps to a holder. isSameItem uses full equality, while
 * hasSameContents compares only the text or the ingredient id.
 */
package app.cooking.ingredients

import app.recipe.RecipeIngredient
import ui.adapter.DiffItem

sealed class IngredientsItem : DiffItem<IngredientsItem> {
    override fun isSameItem(other: IngredientsItem): Boolean {
        // Data class equality compares every property, so an Ingredient whose isChecked flips no
        // longer counts as the same item. PlaceholderItem equals only itself.
        return this == other
    }

    abstract fun getViewType(): Int

    data class Title(val text: String) : IngredientsItem() {
        override fun getViewType(): Int = 1

        override fun hasSameContents(other: IngredientsItem): Boolean {
            return other is Title && this.text == other.text
        }
    }

    data class Servings(val text: String) : IngredientsItem() {
        override fun getViewType(): Int = 3

        override fun hasSameContents(other: IngredientsItem): Boolean {
            return other is Servings && this.text == other.text
        }
    }

    data class SectionHeader(val text: String) : IngredientsItem() {
        override fun getViewType(): Int = 2

        override fun hasSameContents(other: IngredientsItem): Boolean {
            return other is SectionHeader && this.text == other.text
        }
    }

    data class Ingredient(val ingredient: RecipeIngredient, val isChecked: Boolean) :
        IngredientsItem() {
        override fun getViewType(): Int = 4

        override fun hasSameContents(other: IngredientsItem): Boolean {
            // Only ids are compared, so two Ingredient rows with the same id but different
            // isChecked count as the same contents.
            return other is Ingredient && this.ingredient.id == other.ingredient.id
        }
    }

    object PlaceholderItem : IngredientsItem() {
        override fun getViewType(): Int = 5

        override fun hasSameContents(other: IngredientsItem): Boolean {
            return other is PlaceholderItem
        }
    }

    companion object
}
