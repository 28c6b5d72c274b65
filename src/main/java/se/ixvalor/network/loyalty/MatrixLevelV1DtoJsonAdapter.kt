/*
 * Converts MatrixLevelV1Dto to and from a flat JSON object of ten keys. Names are matched by index
 * against one options table. Booleans, Doubles and the String id each go through a single shared
 * adapter. fromJson collects the values in locals and builds the DTO once the object closes.
 * toJson emits every key in the order of that table.
 */
package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MatrixLevelV1DtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MatrixLevelV1Dto>() {
  /**
   * The position of each name here is the index selectName returns, so "levelId" gives 9 and must
   * match the last branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("completed", "current", "toAmount",
      "amountToNextLevel", "factorPoints", "factorInt", "factorDom", "factorAll", "fromAmount",
      "levelId")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "completed")

  /**
   * This single boxed Double adapter decodes all seven numeric fields, so a JSON null or an
   * integer such as 5 reads as null or 5.0.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "toAmount")

  /**
   * The String adapter handles only levelId; a JSON null there yields a null id.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "levelId")

  /**
   * 38 is the exact result length: 21 for the prefix, 16 for "MatrixLevelV1Dto" and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MatrixLevelV1Dto").append(')') }

  /**
   * Locals default to null, so any key the JSON omits stays null in the DTO, and a duplicated key
   * keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): MatrixLevelV1Dto {
    var _completed: Boolean? = null
    var _current: Boolean? = null
    var _toAmount: Double? = null
    var _amountToNextLevel: Double? = null
    var _factorPoints: Double? = null
    var _factorInt: Double? = null
    var _factorDom: Double? = null
    var _factorAll: Double? = null
    var _fromAmount: Double? = null
    var _levelId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _completed = booleanAdapter.fromJson(reader)
        1 -> _current = booleanAdapter.fromJson(reader)
        2 -> _toAmount = doubleAdapter.fromJson(reader)
        3 -> _amountToNextLevel = doubleAdapter.fromJson(reader)
        4 -> _factorPoints = doubleAdapter.fromJson(reader)
        5 -> _factorInt = doubleAdapter.fromJson(reader)
        6 -> _factorDom = doubleAdapter.fromJson(reader)
        7 -> _factorAll = doubleAdapter.fromJson(reader)
        8 -> _fromAmount = doubleAdapter.fromJson(reader)
        9 -> _levelId = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unmatched name is consumed first and then its value, including any nested
          // structure, so the next hasNext sees the following key.
          reader.skipValue()
        }
      }
    }
    // The object must be fully consumed before the DTO is built, so a reader error part way
    // through leaves no partial DTO.
    reader.endObject()
    return MatrixLevelV1Dto(
        completed = _completed,
        current = _current,
        toAmount = _toAmount,
        amountToNextLevel = _amountToNextLevel,
        factorPoints = _factorPoints,
        factorInt = _factorInt,
        factorDom = _factorDom,
        factorAll = _factorAll,
        fromAmount = _fromAmount,
        levelId = _levelId,
    )
  }

  /**
   * Writing a null DTO throws rather than emitting null; wrapping the adapter with nullSafe
   * handles that case.
   */
  public override fun toJson(writer: JsonWriter, value_: MatrixLevelV1Dto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same fixed order as the options table, one name followed by one
    // value each.
    writer.beginObject()
    writer.name("completed")
    booleanAdapter.toJson(writer, value_.completed)
    writer.name("current")
    booleanAdapter.toJson(writer, value_.current)
    writer.name("toAmount")
    doubleAdapter.toJson(writer, value_.toAmount)
    writer.name("amountToNextLevel")
    doubleAdapter.toJson(writer, value_.amountToNextLevel)
    writer.name("factorPoints")
    doubleAdapter.toJson(writer, value_.factorPoints)
    writer.name("factorInt")
    doubleAdapter.toJson(writer, value_.factorInt)
    writer.name("factorDom")
    doubleAdapter.toJson(writer, value_.factorDom)
    writer.name("factorAll")
    doubleAdapter.toJson(writer, value_.factorAll)
    writer.name("fromAmount")
    doubleAdapter.toJson(writer, value_.fromAmount)
    writer.name("levelId")
    stringAdapter.toJson(writer, value_.levelId)
    writer.endObject()
  }
}
