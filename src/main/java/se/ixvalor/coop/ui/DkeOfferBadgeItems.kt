/*
 * Wraps a list of product badges in one immutable value object.
 */
package se.ixvalor.coop.ui

data class DkeOfferBadgeItems(
    val dkeOfferBadgeItem: List<ProductBadge>
)
