/*
 * Carries one announcement, with a required title and text and an optional link, and compares
 * instances by value over those three properties.
 */
package se.ixvalor.network.digital

import app.product.ServiceStatusData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Announcement(
    val Title: String,
    val Text: String,
    val Url: String?
) {

    /**
     * Passes Title, Text and Url by position to ServiceStatusData, so their order must match that
     * constructor's parameters.
     */
    fun toAnnouncementModel() = ServiceStatusData(
        Title,
        Text,
        Url
    )

    @Suppress("ComplexMethod")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Announcement) return false

        if (Title != other.Title) return false
        if (Text != other.Text) return false
        if (Url != other.Url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = Title.hashCode()
        result = 31 * result + Text.hashCode()
        result = 31 * result + (Url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Announcement(Title=$Title, Text=$Text, Url=$Url)"
    }
}
