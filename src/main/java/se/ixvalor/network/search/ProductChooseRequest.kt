/*
 * Bundles five nullable parts, user, session, selector, options and context, for Moshi JSON
 * mapping.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductChooseRequest(
    val user: User?,
    val session: Session?,
    val selector: Selector?,
    val options: Options?,
    val context: Context?
)
