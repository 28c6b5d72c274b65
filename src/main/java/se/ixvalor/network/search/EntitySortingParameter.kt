package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

/**
 * All fields are nullable strings; no set of allowed order or type values is enforced here.
 */
@JsonClass(generateAdapter = true)
data class EntitySortingParameter(
    val attributeName: String?,
    val order: String?,
    val type: String?
)
