/*
 * Optional paging window of skip and take counts, serialized through Moshi.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QueryCollectionParameters(val skip: Int?, val take: Int?)
