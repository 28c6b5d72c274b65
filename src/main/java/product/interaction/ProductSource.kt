/*
 * Source kinds, each holding a private lowercase string; ProductActionParams stores one as from.
 */
package product.interaction

enum class ProductSource(private val value: String) {
    SEARCH("search"),
    BROWSE("browse"),
    OFFER("offer"),
    TOPLIST("toplist"),
    HISTORY("history"),
    ITEM("item"),
    CART("cart");

}
