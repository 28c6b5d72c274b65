package app.shoppinglist.voice

import mvp.BaseView2
import app.shopping.parse.ParsedItem
import app.shopping.parse.ShoppingListRecognizedItem

interface ShoppingListVoiceView : BaseView2 {
    /**
     * recognizedItem tells the view whether the speech matched a known item.
     */
    fun showMatchingProducts(shoppingListItems: List<ShoppingListRecognizedItem>, recognizedItem: Boolean)
    fun showProducts(items: List<ParsedItem>)
    fun showEmptyState()
    fun showCompleted()
    /**
     * productIds holds the ids of the products the save added.
     */
    fun showAddedProducts(productIds: List<Int>)
}
