/*
 * Body of the cancelOrder response, where cancelOk stays null if the JSON omits it.
 */
package se.ixvalor.network.occ.order

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CancelOrderResultDto(
    val cancelOk: Boolean?
)
