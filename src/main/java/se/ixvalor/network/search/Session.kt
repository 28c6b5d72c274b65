/*
 * Holds a single nullable string field named dy.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Session(
    val dy: String?
)
