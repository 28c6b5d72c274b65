/*
 * Reads and writes MatrixLevelResponseDto as a flat JSON object of nine keys using Moshi's
 * streaming reader and writer. Field names are matched against one prebuilt options table, and
 * values are decoded by two shared adapters, one for Int and one for Boolean. Decoding fills local
 * variables and builds the DTO only after the whole object is read. Encoding writes the keys in a
 * fixed order, whatever order they arrived in.
 */
package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MatrixLevelResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MatrixLevelResponseDto>() {
  /**
   * The index selectName returns is the position in this list, so the when branches in fromJson
   * must follow this order; for example, "order" gives 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fromAmount", "toAmount",
      "reward", "current", "completed", "order", "rewardLabel", "amountCompleted",
      "amountRemaining")

  /**
   * One boxed Int adapter serves all seven Int fields, so a JSON null decodes to null instead of
   * failing.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "fromAmount")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "current")

  /**
   * Capacity 44 is the exact length of the result: 21 characters for the prefix, 22 for the class
   * name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MatrixLevelResponseDto").append(')') }

  /**
   * Every local starts as null, so an absent key leaves its field null, and a repeated key keeps
   * only its last value.
   */
  public override fun fromJson(reader: JsonReader): MatrixLevelResponseDto {
    var _fromAmount: Int? = null
    var _toAmount: Int? = null
    var _reward: Int? = null
    var _current: Boolean? = null
    var _completed: Boolean? = null
    var _order: Int? = null
    var _rewardLabel: Int? = null
    var _amountCompleted: Int? = null
    var _amountRemaining: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _fromAmount = intAdapter.fromJson(reader)
        1 -> _toAmount = intAdapter.fromJson(reader)
        2 -> _reward = intAdapter.fromJson(reader)
        3 -> _current = booleanAdapter.fromJson(reader)
        4 -> _completed = booleanAdapter.fromJson(reader)
        5 -> _order = intAdapter.fromJson(reader)
        6 -> _rewardLabel = intAdapter.fromJson(reader)
        7 -> _amountCompleted = intAdapter.fromJson(reader)
        8 -> _amountRemaining = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so skipName takes the name and
          // skipValue drops the whole value, even a nested object or array.
          reader.skipValue()
        }
      }
    }
    // This closes the object opened by beginObject, so the reader is left positioned after it for
    // whoever called this method.
    reader.endObject()
    return MatrixLevelResponseDto(
        fromAmount = _fromAmount,
        toAmount = _toAmount,
        reward = _reward,
        current = _current,
        completed = _completed,
        order = _order,
        rewardLabel = _rewardLabel,
        amountCompleted = _amountCompleted,
        amountRemaining = _amountRemaining,
    )
  }

  /**
   * A null DTO throws here, so callers that may hold null must wrap the adapter with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: MatrixLevelResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine names are written even when values are null; whether JSON nulls appear depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("fromAmount")
    intAdapter.toJson(writer, value_.fromAmount)
    writer.name("toAmount")
    intAdapter.toJson(writer, value_.toAmount)
    writer.name("reward")
    intAdapter.toJson(writer, value_.reward)
    writer.name("current")
    booleanAdapter.toJson(writer, value_.current)
    writer.name("completed")
    booleanAdapter.toJson(writer, value_.completed)
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.name("rewardLabel")
    intAdapter.toJson(writer, value_.rewardLabel)
    writer.name("amountCompleted")
    intAdapter.toJson(writer, value_.amountCompleted)
    writer.name("amountRemaining")
    intAdapter.toJson(writer, value_.amountRemaining)
    writer.endObject()
  }
}
