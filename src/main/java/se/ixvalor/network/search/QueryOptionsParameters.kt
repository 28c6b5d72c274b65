/*
 * Optional paging window of skip and take, plus an optional sort parameter.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QueryOptionsParameters(val skip: Int?, val take: Int?, val sortBy: EntitySortingParameter?)
