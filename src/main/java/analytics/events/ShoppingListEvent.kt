/*
 * Produces analytics events for adding items and recipes to shopping lists and for creating,
 * removing from, deleting and clearing lists. Each subtype is a data class whose bundle is
 * computed once, at construction, rather than in a getter. Because of this, the parameters are
 * fixed when the event is created. Two events with equal constructor arguments compare equal.
 */
package analytics.events

import android.os.Bundle

/**
 * Shared category and feature name for every shopping list event; each subclass adds its own key,
 * type and parameters (declared before the bundle, which reads them while the event is built).
 */
sealed class ShoppingListEvent : FeatureEvent() {
    override val name = "shopping_list"
    override val featureName = "shopping_list"

    data class AddItemToShoppingList(val itemId: Int, val itemName: String): ShoppingListEvent() {
        override val eventKey = "add_item_to_shopping_list"
        override val type = "add"
        override val bundle: Bundle =
            buildBundle().apply {
                // The item id goes under item_list_id, the currency is always the literal "SEK",
                // and the item name is logged as creative_name.
                putInt("item_list_id", itemId)
                putString("currency", "SEK")
                putString("creative_name", itemName)
        }
    }

    data class AddRecipeToShoppingList(val itemId: Int): ShoppingListEvent() {
        override val eventKey = "add_recipe_to_shopping_list"
        override val type = "add"
        override val bundle: Bundle =
            buildBundle().apply {
                // Uses the same id key and currency as an item add, but logs no name.
                putInt("item_list_id", itemId)
                putString("currency", "SEK")
        }
    }

    data class CreateShoppingList(val itemName: String): ShoppingListEvent() {
        override val eventKey = "create_shopping_list"
        override val type = "create"
        override val bundle: Bundle =
            buildBundle().apply {
                // Logs only the list name, with no id.
                putString("item_list_name", itemName)
        }
    }

    data class RemoveFromShoppingList(val itemId: Int): ShoppingListEvent() {
        override val eventKey = "remove_from_shopping_list"
        override val type = "remove"
        override val bundle: Bundle =
            buildBundle().apply {
                // Remove, delete and clear each log just the id under item_list_id and differ only
                // in their key and type.
                putInt("item_list_id", itemId)
        }
    }

    data class DeleteShoppingList(val itemId: Int): ShoppingListEvent() {
        override val eventKey = "delete_shopping_list"
        override val type = "delete"
        override val bundle: Bundle =
            buildBundle().apply {
                putInt("item_list_id", itemId)
        }
    }

    data class ClearShoppingList(val itemId: Int): ShoppingListEvent() {
        override val eventKey = "clear_shopping_list"
        override val type = "clear"
        override val bundle: Bundle =
            buildBundle().apply {
                putInt("item_list_id", itemId)
        }
    }
}
