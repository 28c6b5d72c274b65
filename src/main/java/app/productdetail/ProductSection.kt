/*
 * Collapsible detail sections whose expanded set the presenter toggles, saves and restores.
 */
package app.productdetail

enum class ProductSection {
    PRODUCT_INFO,
    PRODUCT_FACTS,
    NUTRITION,
    PRICE_HISTORY
}
