/*
 * One campaign card's content, links and background flag; text and links may be null.
 */
package home.campaign

data class HomeCampaign(
    val campaignKey: String,
    val title: String?,
    val text: String?,
    val imageUrl: String?,
    val buttonText: String?,
    val deepLink: String?,
    val webLink: String?,
    val whiteBackground: Boolean
)
