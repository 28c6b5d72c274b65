/*
 * Carries a category's brand key, logo and cover image URLs and two flags, all nullable.
 */
package se.ixvalor.network.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RalveVioCategoryInfo(
    val brandKey: String?,
    val logoURL: String?,
    val coverImageURL: String?,
    val shouldShowPoints: Boolean?,
    val shouldFollowOrdering : Boolean?
)
