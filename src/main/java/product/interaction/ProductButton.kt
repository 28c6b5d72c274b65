/*
 * Button kinds, each holding a private lowercase string; ProductActionParams stores one as method.
 */
package product.interaction

enum class ProductButton(private val value: String) {
    PLUS_BUTTON("plus_button"),
    MINUS_BUTTON("minus_button"),
    MANUAL("manual"),
    BUY("buy"),
    SWIPE("swipe")
}
