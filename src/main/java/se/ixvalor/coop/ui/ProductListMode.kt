/*
 * Enumerates the four layouts a product list can use, grid included.
 */
package se.ixvalor.coop.ui

enum class ProductListMode {
    LIST,
    GRID,
    SAVED_ITEM_LIST,
    SIMPLE_LIST
}
