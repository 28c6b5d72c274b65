package se.ixvalor.network.config

import com.squareup.moshi.JsonClass

/**
 * The remote-config texts shown with the eco-friendly delivery time slots.
 */
@JsonClass(generateAdapter = true)
data class EcoTimeSlotsDto(
    val title: String,
    val message: String
)
