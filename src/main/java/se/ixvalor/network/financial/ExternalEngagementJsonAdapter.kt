/*
 * Converts ExternalEngagement objects to and from JSON objects with eight optional properties.
 * fromJson reads each name once, matches it by index against options, and decodes the value with
 * one of two shared delegate adapters. toJson writes all eight names in a fixed order through the
 * same delegates. Every text property shares the one stringAdapter.
 */
package se.ixvalor.network.financial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class ExternalEngagementJsonAdapter(moshi: Moshi) : JsonAdapter<ExternalEngagement>() {
  /**
   * The position of each name here is its branch number in fromJson's when, so reordering this
   * list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "identifier", "mmkId", "product", "cardType", "serialNumber", "displayName", "isDebit",
      "cardIssuer")

  /**
   * This is a nullable String adapter: a JSON null decodes to Kotlin null, and a null property is
   * written as JSON null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "identifier")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isDebit")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ExternalEngagement {
    reader.beginObject()
    var identifier: String? = null
    var mmkId: String? = null
    var product: String? = null
    var cardType: String? = null
    var serialNumber: String? = null
    var displayName: String? = null
    var isDebit: Boolean? = null
    var cardIssuer: String? = null
    // A missing key leaves its variable null, and a repeated key keeps the last value read, so
    // absence alone never causes a failure.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> identifier = stringAdapter.fromJson(reader)
        1 -> mmkId = stringAdapter.fromJson(reader)
        2 -> product = stringAdapter.fromJson(reader)
        3 -> cardType = stringAdapter.fromJson(reader)
        4 -> serialNumber = stringAdapter.fromJson(reader)
        5 -> displayName = stringAdapter.fromJson(reader)
        6 -> isDebit = booleanAdapter.fromJson(reader)
        7 -> cardIssuer = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // On -1, selectName consumes nothing, so the name and then its value must both be
          // skipped to keep the reader in step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExternalEngagement(
        identifier = identifier,
        mmkId = mmkId,
        product = product,
        cardType = cardType,
        serialNumber = serialNumber,
        displayName = displayName,
        isDebit = isDebit,
        cardIssuer = cardIssuer
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: ExternalEngagement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identifier")
    stringAdapter.toJson(writer, value_.identifier)
    writer.name("mmkId")
    stringAdapter.toJson(writer, value_.mmkId)
    writer.name("product")
    stringAdapter.toJson(writer, value_.product)
    writer.name("cardType")
    stringAdapter.toJson(writer, value_.cardType)
    writer.name("serialNumber")
    stringAdapter.toJson(writer, value_.serialNumber)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("isDebit")
    booleanAdapter.toJson(writer, value_.isDebit)
    writer.name("cardIssuer")
    stringAdapter.toJson(writer, value_.cardIssuer)
    writer.endObject()
  }

  override fun toString(): String {
    // 40 is the exact length of the text built below: 21 characters for the prefix, 18 for the
    // type name and 1 for the closing parenthesis.
    val result = StringBuilder(40)
    result.append("GeneratedJsonAdapter(").append("ExternalEngagement").append(')')
    return result.toString()
  }
}
