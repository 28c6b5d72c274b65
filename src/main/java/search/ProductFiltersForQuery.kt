/*
 * Pairs a search query with its active filters, parcelable so it can travel in a Bundle.
 */
package search

import android.os.Parcelable
import app.filter.model.ProductFilterWithDisplayName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductFiltersForQuery(
    val query: String,
    val activeFilters: List<ProductFilterWithDisplayName>
) : Parcelable
