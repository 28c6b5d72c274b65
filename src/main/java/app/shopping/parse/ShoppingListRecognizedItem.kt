/*
 * Pairs a speech result with its position for a list differ, treating two entries as the same item
 * only when both the result and the index are equal.
 */
package app.shopping.parse

import app.shoppinglist.voice.ShoppingListSpeechResult
import ui.adapter.DiffItem

data class ShoppingListRecognizedItem(
    val speechResult: ShoppingListSpeechResult,
    val index: Int
) : DiffItem<ShoppingListRecognizedItem> {
    override fun isSameItem(other: ShoppingListRecognizedItem): Boolean = other == this

    override fun hasSameContents(other: ShoppingListRecognizedItem): Boolean = other == this
}
