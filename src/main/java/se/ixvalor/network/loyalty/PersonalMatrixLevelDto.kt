/*
 * Holds a level name with period loyalty and next-level amounts, all nullable, decoded from JSON.
 */
package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalMatrixLevelDto(
    val level: String?,
    val periodLoyaltyAmount: Double?,
    val amountToNextLevel: Double?
)
