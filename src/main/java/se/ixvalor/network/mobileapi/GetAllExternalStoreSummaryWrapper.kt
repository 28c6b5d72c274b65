/*
 * Wraps the store summaries; a missing or null list fails parsing.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAllExternalStoreSummaryWrapper(
    val stores: List<ExternalStoreSummary>
)
