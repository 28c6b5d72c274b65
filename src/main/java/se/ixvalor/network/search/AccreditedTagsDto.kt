package se.ixvalor.network.search

import com.squareup.moshi.JsonClass
import domain.AccreditedTag

@JsonClass(generateAdapter = true)
data class AccreditedTagsDto(
    val code: String?,
    val description: String?,
    val imageUrl: String?,
    val priority: Int?
) {

    /**
     * Priority is read from the JSON but never passed on to the domain object.
     */
    fun toDomain(): AccreditedTag {
        // Both visibility flags are always true, no matter what the payload says.
        val visibleInProductList = true

        return AccreditedTag(
            code = code,
            description = description,
            imageUrl = imageUrl,
            visibleInProductList = visibleInProductList,
            visibleInSearchFilters = visibleInProductList
        )
    }
}
