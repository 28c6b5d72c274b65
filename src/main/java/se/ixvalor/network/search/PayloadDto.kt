/*
 * Data holder for a JSON object with a nullable type string and a nested DataDto.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayloadDto(val type: String?, val data: DataDto?)
