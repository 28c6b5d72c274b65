/*
 * Reads and writes PeldaLixContent JSON by hand with Moshi's streaming reader and writer. Keys are
 * matched against a fixed options list, and each key's position selects which local variable
 * receives its value. Nested values go to adapters obtained once from the Moshi instance at
 * construction. After the object closes, the collected values are passed to the constructor, and
 * writing emits the same keys in the same order from the properties.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PeldaLixContentJsonAdapter(moshi: Moshi) : JsonAdapter<PeldaLixContent>() {

  /**
   * The position of each name here is the index selectName returns, and the when branches in
   * fromJson rely on it. Reordering or inserting names therefore means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "Id",
      "ValidInAllStores",
      "Label",
      "CampaignClass",
      "CampaignClassLabel",
      "EligibilityStatus",
      "CoopStatus",
      "CoopStatusLabel",
      "CoopStatusName",
      "MaxUseNb",
      "ValidityStart",
      "ValidityEnd",
      "RecipientSelection",
      "RecipientSelectionLabel",
      "VolumeAvailable",
      "Display",
      "OfferStores",
      "AppDisplay",
  )

  /**
   * One adapter per value type is shared by all fields of that type. The boxed Java type is
   * requested so that a JSON null reads as null instead of failing.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "Id")
  private val booleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ValidInAllStores")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "Label")
  private val peldaLixDisplayAdapter: JsonAdapter<PeldaLixDisplay?> =
    moshi.adapter(PeldaLixDisplay::class.java, emptySet(), "Display")
  /**
   * The parameterized type keeps the element type, so each list entry is read with the
   * PeldaLixStore adapter rather than as a generic map.
   */
  private val offerStoresAdapter: JsonAdapter<List<PeldaLixStore>?> =
    moshi.adapter(
        Types.newParameterizedType(List::class.java, PeldaLixStore::class.java),
        emptySet(),
        "OfferStores",
    )
  private val appDisplayAdapter: JsonAdapter<PeldaLixAppDisplay?> =
    moshi.adapter(PeldaLixAppDisplay::class.java, emptySet(), "AppDisplay")

  /**
   * Keys may arrive in any order. A repeated key overwrites the earlier value, and a missing key
   * leaves its variable null, so no field, including Id, is required here; missing ids are only
   * dealt with later by toOfferContent.
   */
  override fun fromJson(reader: JsonReader): PeldaLixContent {
    var contentId: Int? = null
      var validInAllStores: Boolean? = null
      var label: String? = null
      var campaignClass: String? = null
      var campaignClassLabel: String? = null
      var eligibilityStatus: Int? = null
      var coopStatus: Boolean? = null
      var coopStatusLabel: String? = null
      var coopStatusName: String? = null
      var maxUseNb: Int? = null
      var validityStart: String? = null
      var validityEnd: String? = null
      var recipientSelection: String? = null
      var recipientSelectionLabel: String? = null
      var volumeAvailable: Int? = null
      var display: PeldaLixDisplay? = null
      var offerStores: List<PeldaLixStore>? = null
      var appDisplay: PeldaLixAppDisplay? = null

    reader.beginObject()
    while (reader.hasNext()) {
        // selectName returns the key's index in options, or -1 for a key not listed there.
        when (reader.selectName(options)) {
        0 ->
          contentId = intAdapter.fromJson(reader)

        1 ->
          validInAllStores = booleanAdapter.fromJson(reader)

        2 ->
          label = stringAdapter.fromJson(reader)

        3 ->
          campaignClass = stringAdapter.fromJson(reader)

        4 ->
          campaignClassLabel = stringAdapter.fromJson(reader)

        5 ->
          eligibilityStatus = intAdapter.fromJson(reader)

        6 ->
          coopStatus = booleanAdapter.fromJson(reader)

        7 ->
          coopStatusLabel = stringAdapter.fromJson(reader)

        8 ->
          coopStatusName = stringAdapter.fromJson(reader)

        9 ->
          maxUseNb = intAdapter.fromJson(reader)

        10 ->
          validityStart = stringAdapter.fromJson(reader)

        11 ->
          validityEnd = stringAdapter.fromJson(reader)

        12 ->
          recipientSelection = stringAdapter.fromJson(reader)

        13 ->
          recipientSelectionLabel = stringAdapter.fromJson(reader)

        14 ->
          volumeAvailable = intAdapter.fromJson(reader)

        15 ->
          display = peldaLixDisplayAdapter.fromJson(reader)

        16 ->
          offerStores = offerStoresAdapter.fromJson(reader)

        17 ->
          appDisplay = appDisplayAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped; without skipValue the next selectName
          // would land on the value instead of a key.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so the reader is positioned after this object for
    // whatever parser encloses it.
    reader.endObject()
    // Constructor arguments are positional and must follow the property order of
    // PeldaLixContent; a missing key leaves its field null.
    return PeldaLixContent(
        contentId,
        validInAllStores,
        label,
        campaignClass,
        campaignClassLabel,
        eligibilityStatus,
        coopStatus,
        coopStatusLabel,
        coopStatusName,
        maxUseNb,
        validityStart,
        validityEnd,
        recipientSelection,
        recipientSelectionLabel,
        volumeAvailable,
        display,
        offerStores,
        appDisplay,
    )
  }

  /**
   * Every key is written in options order, with null properties passed on to the field adapters as
   * well.
   */
  override fun toJson(writer: JsonWriter, value: PeldaLixContent?) {
    // Only the top-level value is rejected when null; null properties inside it are still passed
    // on below.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("Id")
    intAdapter.toJson(writer, value.Id)
    writer.name("ValidInAllStores")
    booleanAdapter.toJson(writer, value.ValidInAllStores)
    writer.name("Label")
    stringAdapter.toJson(writer, value.Label)
    writer.name("CampaignClass")
    stringAdapter.toJson(writer, value.CampaignClass)
    writer.name("CampaignClassLabel")
    stringAdapter.toJson(writer, value.CampaignClassLabel)
    writer.name("EligibilityStatus")
    intAdapter.toJson(writer, value.EligibilityStatus)
    writer.name("CoopStatus")
    booleanAdapter.toJson(writer, value.CoopStatus)
    writer.name("CoopStatusLabel")
    stringAdapter.toJson(writer, value.CoopStatusLabel)
    writer.name("CoopStatusName")
    stringAdapter.toJson(writer, value.CoopStatusName)
    writer.name("MaxUseNb")
    intAdapter.toJson(writer, value.MaxUseNb)
    writer.name("ValidityStart")
    stringAdapter.toJson(writer, value.ValidityStart)
    writer.name("ValidityEnd")
    stringAdapter.toJson(writer, value.ValidityEnd)
    writer.name("RecipientSelection")
    stringAdapter.toJson(writer, value.RecipientSelection)
    writer.name("RecipientSelectionLabel")
    stringAdapter.toJson(writer, value.RecipientSelectionLabel)
    writer.name("VolumeAvailable")
    intAdapter.toJson(writer, value.VolumeAvailable)
    writer.name("Display")
    peldaLixDisplayAdapter.toJson(writer, value.Display)
    writer.name("OfferStores")
    offerStoresAdapter.toJson(writer, value.OfferStores)
    writer.name("AppDisplay")
    appDisplayAdapter.toJson(writer, value.AppDisplay)
    writer.endObject()
  }

  /**
   * Produces GeneratedJsonAdapter(PeldaLixContent); 42 is just the builder's starting capacity.
   */
  override fun toString(): String {
    return StringBuilder(42).append("GeneratedJsonAdapter(").append("PeldaLixContent").append(')')
        .toString()
  }
}
