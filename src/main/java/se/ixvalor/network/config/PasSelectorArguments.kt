/*
 * Holds one required boolean flag named promotions for JSON mapping.
 */
package se.ixvalor.network.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasSelectorArguments(
    val promotions: Boolean
)
