/*
 * Immutable product detail screen state: an optional title plus ordered detail items.
 */
package app.productdetail

import se.ixvalor.coop.feature.productdetail.ProductDetailItem

data class ViewState(val title: String?, val items: List<ProductDetailItem>)
