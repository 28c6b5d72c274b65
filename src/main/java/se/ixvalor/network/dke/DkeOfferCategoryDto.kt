package se.ixvalor.network.dke

import app.offer.OfferCategory
import com.squareup.moshi.JsonClass
import logging.Logger

/**
 * Raw category from the API; any field may be missing.
 */
@JsonClass(generateAdapter = true)
data class DkeOfferCategoryDto(
    val name: String?,
    val id: Int?
) {
    /**
     * The id is required; a category without one is logged and mapped to null so the caller can
     * drop it.
     */
    fun toDomain(): OfferCategory? = if (id == null) {
        Logger.log("Required values were null in DkeOfferCategory: $this")
        null
    } else {
        OfferCategory(
            name = name,
            id = id
        )
    }
}
