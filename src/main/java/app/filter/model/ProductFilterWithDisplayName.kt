/*
 * Pairs a product filter with a category label and an optional display name; getDisplayName falls
 * back to the filter's raw name.
 */
package app.filter.model

import android.os.Parcelable
import app.commerce.model.ProductFilter
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductFilterWithDisplayName(
    val categoryDisplayName: String,
    private val displayName: String?,
    val filter: ProductFilter
) : Parcelable {
    fun getDisplayName(): String {
        return displayName ?: filter.rawName
    }

    fun getRawDisplayName(): String? {
        return displayName
    }
}
