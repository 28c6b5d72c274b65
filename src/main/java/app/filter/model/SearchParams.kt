/*
 * Exposes the chosen sort order and filters, with relevance as the default order.
 */
package app.filter.model

import mvp.BaseView

interface SearchParams: BaseView<Any> {
    val sortOrder: SortOrder?
    val filters: List<ProductFilterWithDisplayName>?

    companion object {
        val defaultSortOrder: SortOrder = SortOrder.RELEVANCE
    }
}
