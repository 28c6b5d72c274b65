package app.shoppinglist.voice

import app.models.ShoppingListProductItem
import se.ixvalor.network.shoppinglist.ShoppingListSimpleProduct

data class ShoppingListVoiceProduct(
    val product: ShoppingListProductItem,
    val quantity: String?,
    val unit: String?
) {
    fun toSimpleProduct(shoppingListId: Int): ShoppingListSimpleProduct {
        val name = product.singularName
        // This is the reverse of displayText: dots become commas and a trailing ",0" is removed, so
        // "2.0" is sent as "2".
        val amount = quantity?.replace(".", ",")?.removeSuffix(",0")
        // Id 0 and unchecked mark a new row; the real id is assigned after the add request.
        return ShoppingListSimpleProduct(
            0,
            name,
            amount,
            unit,
            false,
            null,
            shoppingListId,
            product.externalId,
            product.placement
        )
    }
}
