package app.addoffer

import androidx.annotation.StringRes
import app.shoppinglist.ShoppingList2

/**
 * The rows of the add-offer dialog: a header, one row per shopping list (marked when it already
 * holds the offer), and the add, loading and error rows.
 */
sealed class ListItem {

    data class AddOfferHeaderItem(@StringRes val titleRes: Int?) : ListItem()

    data class ShoppingListItem(val shoppingList: ShoppingList2, val containsOffer: Boolean) : ListItem()

    class AddButtonItem private constructor() : ListItem() {
        companion object {
            val instance = AddButtonItem()
        }
    }

    class LoadingItem private constructor() : ListItem() {
        companion object {
            val instance = LoadingItem()
        }
    }

    class ErrorItem private constructor() : ListItem() {
        companion object {
            val instance = ErrorItem()
        }
    }
}
