/*
 * Data holder for a JSON object with an optional flag and a nested type object.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PharmaceuticalDataDto(val isPharmaceutical: Boolean?,
    val pharmaceuticalType: PharmaceuticalTypeDto?)
