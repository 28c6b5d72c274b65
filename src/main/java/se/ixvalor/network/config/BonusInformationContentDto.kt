/*
 * Holds six required, non-null values read from JSON by Moshi: five strings and a string list.
 */
package se.ixvalor.network.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BonusInformationContentDto(
    val title: String,
    val titleContent: String,
    val subTitle: String,
    val mainContent: List<String>,
    val buttonText: String,
    val url: String
)
