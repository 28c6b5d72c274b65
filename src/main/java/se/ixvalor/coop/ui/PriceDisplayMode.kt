/*
 * Lists three price display choices: per item and two total variants.
 */
package se.ixvalor.coop.ui

enum class PriceDisplayMode {
    PER_ITEM,
    TOTAL_ACTUAL,
    TOTAL_LOCAL
}
