/*
 * Reads and writes DkeOfferContentDto as a flat JSON object of fourteen keys. The twelve string
 * fields share one nullable String adapter and the two lists, limitations and rules, share one
 * nullable List<String?> adapter, both created once from the given Moshi. fromJson collects values
 * into locals in whatever order the keys appear and builds the DTO after the object ends; toJson
 * names every key in declaration order and hands each value to its adapter.
 */
package se.ixvalor.network.dke

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DkeOfferContentDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DkeOfferContentDto>() {
  /**
   * Position here is the number selectName returns, so 7 is comparativePriceText and 13 is rules;
   * inserting a key shifts every later case in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "brand", "country", "description",
      "imageUrl", "amountInformation", "latinName", "comparativePriceText",
      "formattedComparativePriceText", "recyclingInformationText", "limitations",
      "dealOfferRulesText", "dealOfferLimitText", "rules")

  /**
   * This one instance serves all twelve string fields, not only title.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "limitations")

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("DkeOfferContentDto").append(')')
  }

  /**
   * Every local starts null, so a key absent from the JSON gives a null field rather than an
   * error.
   */
  override fun fromJson(reader: JsonReader): DkeOfferContentDto {
    var title: String? = null
    var brand: String? = null
    var country: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var amountInformation: String? = null
    var latinName: String? = null
    var comparativePriceText: String? = null
    var formattedComparativePriceText: String? = null
    var recyclingInformationText: String? = null
    var limitations: List<String?>? = null
    var dealOfferRulesText: String? = null
    var dealOfferLimitText: String? = null
    var rules: List<String?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"rules":["a",null],"extra":1}, "rules" selects 13 and reads ["a", null], "extra"
      // selects -1 and is skipped, and all other fields stay null.
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> brand = nullableStringAdapter.fromJson(reader)
        2 -> country = nullableStringAdapter.fromJson(reader)
        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> imageUrl = nullableStringAdapter.fromJson(reader)
        5 -> amountInformation = nullableStringAdapter.fromJson(reader)
        6 -> latinName = nullableStringAdapter.fromJson(reader)
        7 -> comparativePriceText = nullableStringAdapter.fromJson(reader)
        8 -> formattedComparativePriceText = nullableStringAdapter.fromJson(reader)
        9 -> recyclingInformationText = nullableStringAdapter.fromJson(reader)
        10 -> limitations = nullableListOfNullableStringAdapter.fromJson(reader)
        11 -> dealOfferRulesText = nullableStringAdapter.fromJson(reader)
        12 -> dealOfferLimitText = nullableStringAdapter.fromJson(reader)
        13 -> rules = nullableListOfNullableStringAdapter.fromJson(reader)
        -1 -> {
          // Skipping the name alone would leave the value as the next token and misalign the next
          // selectName.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so even {} yields a DTO with every field null instead of throwing.
    return DkeOfferContentDto(
        title = title,
        brand = brand,
        country = country,
        description = description,
        imageUrl = imageUrl,
        amountInformation = amountInformation,
        latinName = latinName,
        comparativePriceText = comparativePriceText,
        formattedComparativePriceText = formattedComparativePriceText,
        recyclingInformationText = recyclingInformationText,
        limitations = limitations,
        dealOfferRulesText = dealOfferRulesText,
        dealOfferLimitText = dealOfferLimitText,
        rules = rules,
    )
  }

  override fun toJson(writer: JsonWriter, `value`: DkeOfferContentDto?) {
    if (`value` == null) {
      // To write a possibly null DTO, wrap this adapter with nullSafe(); called directly it
      // accepts only non-null values.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Write order need not match options, since fromJson matches keys by name.
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, `value`.title)
    writer.name("brand")
    nullableStringAdapter.toJson(writer, `value`.brand)
    writer.name("country")
    nullableStringAdapter.toJson(writer, `value`.country)
    writer.name("description")
    nullableStringAdapter.toJson(writer, `value`.description)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, `value`.imageUrl)
    writer.name("amountInformation")
    nullableStringAdapter.toJson(writer, `value`.amountInformation)
    writer.name("latinName")
    nullableStringAdapter.toJson(writer, `value`.latinName)
    writer.name("comparativePriceText")
    nullableStringAdapter.toJson(writer, `value`.comparativePriceText)
    writer.name("formattedComparativePriceText")
    nullableStringAdapter.toJson(writer, `value`.formattedComparativePriceText)
    writer.name("recyclingInformationText")
    nullableStringAdapter.toJson(writer, `value`.recyclingInformationText)
    writer.name("limitations")
    nullableListOfNullableStringAdapter.toJson(writer, `value`.limitations)
    writer.name("dealOfferRulesText")
    nullableStringAdapter.toJson(writer, `value`.dealOfferRulesText)
    writer.name("dealOfferLimitText")
    nullableStringAdapter.toJson(writer, `value`.dealOfferLimitText)
    writer.name("rules")
    nullableListOfNullableStringAdapter.toJson(writer, `value`.rules)
    writer.endObject()
  }
}
