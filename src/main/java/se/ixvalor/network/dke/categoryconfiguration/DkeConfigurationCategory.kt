/*
 * Converts a decoded category to ConfigurationCategory. Missing team and role lists become empty
 * and null entries are removed, so ["a", null] becomes ["a"], while heading and both flags stay
 * nullable.
 */
package se.ixvalor.network.dke.categoryconfiguration

import app.offer.ConfigurationCategory
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DkeConfigurationCategory(
  val heading: String?,
  val categoryTeams: List<String?>?,
  val roleDescriptions: List<String?>?,
  val includePersonalOffers: Boolean?,
  val removeDuplicatedOffers: Boolean?
) {

  fun toDto() = ConfigurationCategory(
      heading = heading,
      categoryTeams = categoryTeams?.filterNotNull() ?: emptyList(),
      roleDescriptions = roleDescriptions?.filterNotNull() ?: emptyList(),
      includePersonalOffers = includePersonalOffers,
      removeDuplicatedOffers = removeDuplicatedOffers
  )
}
