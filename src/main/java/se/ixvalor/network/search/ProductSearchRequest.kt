package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

/**
 * query is the only non-null field; its adapter throws when it is missing or null.
 */
@JsonClass(generateAdapter = true)
data class ProductSearchRequest(
    val user: User?,
    val session: Session?,
    val query: String,
    val relatedQueriesOptions: QueryCollectionParameters?,
    val relatedResultsOptions: EntityCollectionParameters?,
    val resultsOptions: EntityCollectionParameters?,
    val spellingSuggestionsOptions: QueryCollectionParameters?,
)
