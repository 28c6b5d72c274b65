/*
 * Moshi-mapped record whose JSON keys are these exact snake_case names, all nullable.
 */
package se.ixvalor.network.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Crossword(
    val url: String?,
    val submit_url: String?,
    val button_text: String?,
    val section_header: String?,
    val deadline_text: String?,
)
