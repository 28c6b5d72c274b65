/*
 * Enumerates four tags that can be attached to a product.
 */
package se.ixvalor.coop.ui

enum class ProductTag {
    NEW,
    FAVORITE,
    RECOMMENDED,
    STUDENTS
}
