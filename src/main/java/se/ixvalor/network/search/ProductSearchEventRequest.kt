/*
 * Request body holding an optional user, an optional session and an optional event list.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductSearchEventRequest(
    val user: User?,

    val session: Session?,

    val events: List<Event>?,
)
