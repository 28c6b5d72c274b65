/*
 * Pairs selector names, which default to an empty list, with arguments keyed by string.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass
import se.ixvalor.network.config.PasSelectorArguments

@JsonClass(generateAdapter = true)
data class Selector(
    val names: List<String>? = mutableListOf(),
    val args: Map<String, PasSelectorArguments>?
)
