/*
 * Moshi-mapped pair of strings; either may be null or absent.
 */
package se.ixvalor.network.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailInfo(
    val name: String?,
    val email: String?,
)
