/*
 * Moshi-mapped record where url is required and the other three strings may be null.
 */
package se.ixvalor.network.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeCrosswordDto(
    val url: String,
    val submitUrl: String?,
    val description: String?,
    val buttonText: String?,
)
