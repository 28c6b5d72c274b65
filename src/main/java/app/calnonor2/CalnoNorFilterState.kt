package app.calnonor2

import app.filter.model.ProductFilterWithDisplayName
import app.filter.model.SortOrder

/**
 * The sort order and filters in force on a category's product list.
 */
data class CalnoNorFilterState(
    val sortOrder: SortOrder?,
    val filters: List<ProductFilterWithDisplayName>
)
