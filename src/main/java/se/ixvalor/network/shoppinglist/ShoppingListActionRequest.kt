/*
 * Body of one shopping list action, sent in a list to the execute endpoint; only shoppingListID
 * and newName may be null.
 */
package se.ixvalor.network.shoppinglist

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShoppingListActionRequest(
    val actionType: Int,
    val products: List<ShoppingListSimpleProduct>,
    val productIDs:  List<Int>,
    val createShoppingListNames: List<String>,
    val shoppingListID: Int?,
    val newName: String?,
    val recipeIDs: List<Int>,
    val offerIDs: List<Int>,
)
