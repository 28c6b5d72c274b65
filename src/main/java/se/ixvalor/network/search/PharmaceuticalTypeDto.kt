/*
 * Data holder for a JSON object with nullable code and value strings.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PharmaceuticalTypeDto(val code: String?, val value: String?)
