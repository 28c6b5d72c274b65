/*
 * Holds the outcome of one action as returned by the shopping list service, with every field
 * nullable, and maps it to the app's result model. Only actionType is required, and missing ID or
 * result lists become empty lists.
 */
package se.ixvalor.network.shoppinglist

import com.squareup.moshi.JsonClass
import logging.Logger
import app.shoppinglist.ShoppingListActionResult as ShoppingListActionResult2

@JsonClass(generateAdapter = true)
data class ShoppingListActionResult(
    val actionType: Int?,
    val productIDs:  List<Int>?,
    val shoppingListIDs:  List<Int>?,
    val actionResult: List<Boolean>?
) {
    /** Maps to the domain model, or returns null when the action type is missing. */
    fun toDomain(): ShoppingListActionResult2? {
        // The null case is handled first, after which actionType is smart-cast to Int in the else
        // branch.
        val result = if (actionType == null) {
            Logger.log.warn("Required ShoppingListActionResult values were null " + this)
            null
        } else {
            ShoppingListActionResult2(
                actionType = actionType,
                productIds = productIDs?.toList() ?: emptyList(),
                shoppingListIds = shoppingListIDs?.toList() ?: emptyList(),
                actionResult = actionResult?.toList() ?: emptyList()
            )
        }

        return result
    }
}
