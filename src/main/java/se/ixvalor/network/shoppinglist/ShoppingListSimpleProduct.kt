/*
 * Holds one shopping-list row with every field nullable for Moshi's generated adapter; ean
 * defaults to null when it is omitted.
 */
package se.ixvalor.network.shoppinglist

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShoppingListSimpleProduct(
    val id: Int?,
    val name: String?,
    val quantity: String?,
    val unit: String?,
    val checked: Boolean?,
    val recipeId: Int?,
    val shoppingListID: Int?,
    val externalIngredientID: Int?,
    val placement: String?,
    val ean: String? = null,
)
