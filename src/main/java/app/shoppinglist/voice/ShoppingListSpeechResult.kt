/*
 * Wraps one parsed voice result: the matched product, its quantity and unit, and the parse type.
 * From these it derives the line shown to the user, whether the result counts as an addable
 * command, and the product passed on for saving.
 */
package app.shoppinglist.voice

import app.models.ShoppingListProductItem
import app.shopping.parse.ItemType

data class ShoppingListSpeechResult(
    val shoppingListProduct: ShoppingListProductItem?,
    val unit: String?,
    val quantity: String?,
    val speechRecognitionModelType: ItemType?,
    val wordInput: String?
) {

    val displayText: String?
        get() {
            val product = shoppingListProduct ?: return null

            // Plural form only when the quantity is above one and there is no unit, e.g. "3" gives
            // the plural name while "3 kg" keeps the singular; a null pluralName falls back to
            // singular.
            val name = if (quantityAsFloat > 1 && unit == null) {
                product.pluralName ?: product.singularName
            } else {
                product.singularName
            }

            // Commas become dots first so the ".0" strip applies to both separators, e.g. "2,0"
            // becomes "2.0" and then "2". Only a trailing ".0" is removed.
            val simplifiedQuantity = quantity?.replace(",", ".")?.removeSuffix(".0")
            return if (unit != null) {
                "${simplifiedQuantity?.let { "$it " } ?: ""}$unit $name"
            } else {
                "${simplifiedQuantity?.let { "$it " } ?: ""}$name"
            }
        }

    val isSupportedCommand: Boolean get() = speechRecognitionModelType != ItemType.UNRECOGNIZED &&
        speechRecognitionModelType != ItemType.REMOVE_COMMAND &&
        speechRecognitionModelType != ItemType.COMPLETE_COMMAND

    val isUnrecognized: Boolean get() = speechRecognitionModelType == ItemType.UNRECOGNIZED

    /**
     * A comma decimal is read as a dot, and a null quantity counts as 0, so the singular name is
     * chosen.
     */
    val quantityAsFloat: Float get() = quantity?.replace(",", ".")?.toFloat() ?: 0f

    fun toVoiceProduct(): ShoppingListVoiceProduct? =
        shoppingListProduct?.let { ShoppingListVoiceProduct(shoppingListProduct, quantity, unit) }
}
