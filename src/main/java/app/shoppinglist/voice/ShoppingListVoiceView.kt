package app.shoppinglist.voice

import app.base.BaseView2
import app.shopping.parse.ParsedItem
import app.shopping.parse.ShoppingListItem

interface ShoppingListVoiceView : BaseView2 {
    /**
     * recognizedItem tells the view whether the speech matched a known item.
     */
    fun showMatchingProducts(shoppingListItems: List<ShoppingListItem>, recognizedItem: Boolean)
    fun showProducts(items: List<ParsedItem>)
    fun showEmptyState()
    fun showCompleted()
    /**
     * messages holds integer values, one per removed product.
     */
    fun showRemovedProducts(messages: List<Int>)
}
