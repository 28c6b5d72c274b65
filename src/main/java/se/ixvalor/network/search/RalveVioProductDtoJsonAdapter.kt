/*
 * Reads and writes RalveVioProductDto as a JSON object for Moshi. Typed child adapters are looked
 * up once in the constructor and reused for every field of the matching type. fromJson matches
 * each key against a fixed name table and stores the value in a local variable, then builds the
 * DTO at the end. toJson writes all seventeen fields in the same order as the table. To add a
 * field, add its name to options, add a when branch with the matching index, and add a write step.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class RalveVioProductDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RalveVioProductDto>() {
  /**
   * The position of each name is the index that selectName returns. Here "id" is 0 and
   * "validityStartDate" is 16, so this order must match the when branches in fromJson exactly.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "pointPrice",
      "brand", "preamble", "headline", "imageUrl", "condition", "fulfillmentProcess", "instruction",
      "category", "dealComparisionPriceEnriched", "dealOfferLimitationText", "name", "url",
      "validityEndDate", "validityStartDate")

  /**
   * A single String adapter serves all fifteen string fields. Moshi's built-in String adapter
   * turns a JSON null into a Kotlin null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
      "id")

  /**
   * Using the boxed Integer class lets a JSON null for pointPrice decode to null rather than fail
   * as a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      kotlin.collections.emptySet(), "pointPrice")

  /**
   * Types.newParameterizedType builds the runtime type List<Integer>, so Moshi returns its
   * collection adapter with an Int element adapter.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      kotlin.collections.emptySet(), "fulfillmentProcess")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      kotlin.collections.emptySet(), "category")

  /**
   * The 41 only sets the builder's starting capacity. The text
   * "GeneratedJsonAdapter(RalveVioProductDto)" is 40 characters long.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RalveVioProductDto").append(')') }

  /**
   * Each field starts as null and stays null if its key is absent. Keys may come in any order, and
   * if a key is repeated, its last value wins. For example, {"id":"a","x":1,"pointPrice":5} gives
   * id "a" and pointPrice 5, skips x, and leaves every other field null.
   */
  public override fun fromJson(reader: JsonReader): RalveVioProductDto {
    var id: String? = null
    var type: String? = null
    var pointPrice: Int? = null
    var brand: String? = null
    var preamble: String? = null
    var headline: String? = null
    var imageUrl: String? = null
    var condition: String? = null
    var fulfillmentProcess: List<Int>? = null
    var instruction: String? = null
    var category: List<String>? = null
    var dealComparisionPriceEnriched: String? = null
    var dealOfferLimitationText: String? = null
    var name: String? = null
    var url: String? = null
    var validityEndDate: String? = null
    var validityStartDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        2 -> pointPrice = nullableIntAdapter.fromJson(reader)
        3 -> brand = stringAdapter.fromJson(reader)
        4 -> preamble = stringAdapter.fromJson(reader)
        5 -> headline = stringAdapter.fromJson(reader)
        6 -> imageUrl = stringAdapter.fromJson(reader)
        7 -> condition = stringAdapter.fromJson(reader)
        8 -> fulfillmentProcess = listOfIntAdapter.fromJson(reader)
        9 -> instruction = stringAdapter.fromJson(reader)
        10 -> category = listOfStringAdapter.fromJson(reader)
        11 -> dealComparisionPriceEnriched = stringAdapter.fromJson(reader)
        12 -> dealOfferLimitationText = stringAdapter.fromJson(reader)
        13 -> name = stringAdapter.fromJson(reader)
        14 -> url = stringAdapter.fromJson(reader)
        15 -> validityEndDate = stringAdapter.fromJson(reader)
        16 -> validityStartDate = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed. skipName moves past the unmatched key, and skipValue moves past
          // its value, however deeply it is nested, so the loop stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. Without it, an enclosing reader, such as the items list adapter,
    // would be left inside this object.
    reader.endObject()
    return RalveVioProductDto(
        id = id,
        type = type,
        pointPrice = pointPrice,
        brand = brand,
        preamble = preamble,
        headline = headline,
        imageUrl = imageUrl,
        condition = condition,
        fulfillmentProcess = fulfillmentProcess,
        instruction = instruction,
        category = category,
        dealComparisionPriceEnriched = dealComparisionPriceEnriched,
        dealOfferLimitationText = dealOfferLimitationText,
        name = name,
        url = url,
        validityEndDate = validityEndDate,
        validityStartDate = validityStartDate
    )
  }

  /**
   * A null DTO fails at once instead of being written as JSON null. Wrapping the adapter with
   * nullSafe is the way to allow that.
   */
  public override fun toJson(writer: JsonWriter, value_: RalveVioProductDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Every field is named even when its value is null. Whether a null actually appears in the
    // output depends on the writer's serializeNulls setting.
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("pointPrice")
    nullableIntAdapter.toJson(writer, value_.pointPrice)
    writer.name("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.name("preamble")
    stringAdapter.toJson(writer, value_.preamble)
    writer.name("headline")
    stringAdapter.toJson(writer, value_.headline)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("condition")
    stringAdapter.toJson(writer, value_.condition)
    writer.name("fulfillmentProcess")
    listOfIntAdapter.toJson(writer, value_.fulfillmentProcess)
    writer.name("instruction")
    stringAdapter.toJson(writer, value_.instruction)
    writer.name("category")
    listOfStringAdapter.toJson(writer, value_.category)
    writer.name("dealComparisionPriceEnriched")
    stringAdapter.toJson(writer, value_.dealComparisionPriceEnriched)
    writer.name("dealOfferLimitationText")
    stringAdapter.toJson(writer, value_.dealOfferLimitationText)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("validityEndDate")
    stringAdapter.toJson(writer, value_.validityEndDate)
    writer.name("validityStartDate")
    stringAdapter.toJson(writer, value_.validityStartDate)
    writer.endObject()
  }
}
