/*
 * Request body that wraps a single points-transaction filter under the key filter.
 */
package se.ixvalor.network.loyalty

import transactions.PointsTransactionFilter
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterDto(
        val filter: PointsTransactionFilter
)
