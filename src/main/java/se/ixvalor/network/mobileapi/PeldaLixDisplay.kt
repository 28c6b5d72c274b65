/*
 * Carries the texts and image link of an offer's display block as received from the mobile API.
 * toDataDisplay passes each of its six strings through nullIfBlank and copies the result into the
 * app display model.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass
import strings.nullIfBlank

@JsonClass(generateAdapter = true)
data class PeldaLixDisplay(
  val Brand: String?,
  val ImageURL: String?,
  val OfferHeading: String?,
  val ShortDescription: String?,
  val LongDescription: String?,
  val DealScoringType: String?,

  ) {

  fun toDataDisplay(): app.offer.PeldaLixDisplay {
    return app.offer.PeldaLixDisplay(
      brand = Brand.nullIfBlank(),
      imageURL = ImageURL.nullIfBlank(),
      offerHeading = OfferHeading.nullIfBlank(),
      shortDescription = ShortDescription.nullIfBlank(),
      longDescription = LongDescription.nullIfBlank(),
      dealScoringType = DealScoringType.nullIfBlank(),
    )
  }
}
