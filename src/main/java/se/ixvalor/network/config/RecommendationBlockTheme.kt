/*
 * Holds the visual settings for a recommendation block, any of which may be absent, and gives it
 * value semantics. Two instances are equal when all seven properties match, and the hash is built
 * from the same seven properties so that equal instances hash alike.
 * RecommendationBlockThemeJsonAdapter in this package builds it from JSON and writes it back.
 */
package se.ixvalor.network.config

import app.config.TextAlignment
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RecommendationBlockTheme(
    val headerImageURL: String?,
    val headerImageURL_tablets: String?,
    val blockBackgroundColor: String?,
    val titleColor: String?,
    val shouldUseSpecialFontForTitle: Boolean?,
    val titleTextAlignment: TextAlignment?,
    val shouldCapitalizeTitle: Boolean?
) {
    @Suppress("ComplexMethod")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecommendationBlockTheme) return false

        if (headerImageURL != other.headerImageURL) return false
        if (headerImageURL_tablets != other.headerImageURL_tablets) return false
        if (blockBackgroundColor != other.blockBackgroundColor) return false
        if (titleColor != other.titleColor) return false
        if (shouldUseSpecialFontForTitle != other.shouldUseSpecialFontForTitle) return false
        if (titleTextAlignment != other.titleTextAlignment) return false
        if (shouldCapitalizeTitle != other.shouldCapitalizeTitle) return false

        return true
    }

    /**
     * Folds the properties in declared order as result = 31 * result + hash, using 0 for a null
     * property, so a theme whose seven properties are all null hashes to 0. Any property added to
     * equals must be added here too, or equal themes could hash differently.
     */
    override fun hashCode(): Int {
        var result = headerImageURL?.hashCode() ?: 0
        result = 31 * result + (headerImageURL_tablets?.hashCode() ?: 0)
        result = 31 * result + (blockBackgroundColor?.hashCode() ?: 0)
        result = 31 * result + (titleColor?.hashCode() ?: 0)
        result = 31 * result + (shouldUseSpecialFontForTitle?.hashCode() ?: 0)
        result = 31 * result + (titleTextAlignment?.hashCode() ?: 0)
        result = 31 * result + (shouldCapitalizeTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RecommendationBlockTheme(headerImageURL=$headerImageURL, headerImageURL_tablets=$headerImageURL_tablets, " +
            "blockBackgroundColor=$blockBackgroundColor, titleColor=$titleColor, " +
            "shouldUseSpecialFontForTitle=$shouldUseSpecialFontForTitle, titleTextAlignment=$titleTextAlignment, " +
            "shouldCapitalizeTitle=$shouldCapitalizeTitle)"
    }
}
