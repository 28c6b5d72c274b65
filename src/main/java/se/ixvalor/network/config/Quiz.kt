/*
 * Holds optional quiz settings; snake_case property names match the JSON keys, and toString prints
 * all four fields.
 */
package se.ixvalor.network.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Quiz(
    val url: String?,
    val button_text: String?,
    val section_header: String?,
    val type: String?
) {
    override fun toString(): String {
        return "Quiz(url=$url, button_text=$button_text, section_header=$section_header, type=$type)"
    }
}
