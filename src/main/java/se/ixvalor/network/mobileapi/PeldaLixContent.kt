/*
 * Holds one offer entry as parsed from the mobile API, with every field nullable, and maps it into
 * the offers data model through toOfferContent, which converts the nested display, store list and
 * app display by their own methods. A missing store list becomes an empty list.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass
import logging.Logger

@JsonClass(generateAdapter = true)
data class PeldaLixContent(
  val Id: Int?,
  val ValidInAllStores: Boolean?,
  val Label: String?,
  val CampaignClass: String?,
  val CampaignClassLabel: String?,
  val EligibilityStatus: Int?,
  val CoopStatus: Boolean?,
  val CoopStatusLabel: String?,
  val CoopStatusName: String?,
  val MaxUseNb: Int?,
  val ValidityStart: String?,
  val ValidityEnd: String?,
  val RecipientSelection: String?,
  val RecipientSelectionLabel: String?,
  val VolumeAvailable: Int?,
  val Display: PeldaLixDisplay?,
  val OfferStores: List<PeldaLixStore>?,
  val AppDisplay: PeldaLixAppDisplay?,

  ) {
    /**
     * A non-null withCustomId wins over Id: Id 5 with custom id 9 gives 9, and both null returns
     * null with a warning. Id!! runs only when withCustomId is null, where the condition already
     * ensures Id is set.
     */
    fun toOfferContent(withCustomId: Int?): se.ixvalor.data.offers.PeldaLixContent? = if (Id != null || withCustomId != null) {
      se.ixvalor.data.offers.PeldaLixContent(
        id = withCustomId ?: Id!!,
        validInAllStores = ValidInAllStores,
        label = Label,
        campaignClass = CampaignClass,
        campaignClassLabel = CampaignClassLabel,
        eligibilityStatus = EligibilityStatus,
        coopStatus = CoopStatus,
        coopStatusLabel = CoopStatusLabel,
        coopStatusName = CoopStatusName,
        maxUseNb = MaxUseNb,
        validityStart = ValidityStart,
        validityEnd = ValidityEnd,
        recipientSelection = RecipientSelection,
        recipientSelectionLabel = RecipientSelectionLabel,
        volumeAvailable = VolumeAvailable,
        display = Display?.toDataDisplay(),
        offerStores = OfferStores?.map { it.toDataStore() } ?: emptyList(),
        appDisplay = AppDisplay?.toNonNull(),
      )
    } else {
      Logger.log.warn("Id in PeldaLixContent was null and no customId was provided $this")
      null
    }
  }
