/*
 * Moshi-mapped campaign record. campaignKey is the only required field; the six strings and
 * whiteBackground may be null.
 */
package se.ixvalor.network.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeCampaignDto(
    val campaignKey: String,
    val imageUrl: String?,
    val title: String?,
    val text: String?,
    val deepLink: String?,
    val webLink: String?,
    val buttonText: String?,
    val whiteBackground: Boolean?,
)
