/*
 * Carries an optional IP address and user agent string.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Device(
    val ip: String?,
    val userAgent: String?
)
