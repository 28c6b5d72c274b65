/*
 * Lists the two action kinds that ProductActionParams stores as its type.
 */
package product.interaction

enum class ProductAction {
    ADD, REMOVE
}
