/*
 * Carries storage and usage instruction text and converts it to the ConsumerInstructions model.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

import app.commerce.model.ConsumerInstructions

@JsonClass(generateAdapter = true)
data class ConsumerInstructionsDto(
  val storageInstructions: String?,
  val usageInstructions: String?,
) {
  /**
   * Passes both strings through in order, keeping nulls.
   */
  fun toConsumerInstructions() = ConsumerInstructions(
    storageInstructions,
    usageInstructions,
  )
}
