/*
 * A name and value pair of nullable strings, with a generated Moshi adapter.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttributeNameValuePairDto(
    val name: String?,
    val value: String?
)
