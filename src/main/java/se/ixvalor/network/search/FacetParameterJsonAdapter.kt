/*
 * Converts FacetParameter to and from a JSON object with Moshi. fromJson matches each key to a
 * position in options and hands its value to a cached String or List<String> adapter. toJson
 * writes the five keys in a fixed order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class FacetParameterJsonAdapter(moshi: Moshi) : JsonAdapter<FacetParameter>() {
  /**
   * Entry order fixes the indexes matched in fromJson, so reordering entries without changing the
   * when branches would put values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "attributeName",
      "name",
      "type",
      "selected",
      "operator"
  )

  /**
   * One nullable String adapter serves all four String properties, and a JSON null reads as null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "attributeName")

  private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(),
      "selected")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FacetParameter").append(')')
  }

  /**
   * Missing keys stay null and a repeated key keeps its last value; for example
   * {"name":"Color","extra":1,"selected":["red"]} gives name Color and selected [red], skips
   * extra, and leaves the other three null.
   */
  public override fun fromJson(reader: JsonReader): FacetParameter {
    reader.beginObject()
    var attributeName: String? = null
    var name: String? = null
    var type: String? = null
    var selected: List<String>? = null
    var operator: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> attributeName = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> type = stringAdapter.fromJson(reader)
        3 -> selected = listOfStringAdapter.fromJson(reader)
        4 -> operator = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it together with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FacetParameter(
        attributeName = attributeName,
        name = name,
        type = type,
        selected = selected,
        operator = operator
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FacetParameter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether a null shows up or the key is
    // dropped depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("attributeName")
    stringAdapter.toJson(writer, value_.attributeName)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("selected")
    listOfStringAdapter.toJson(writer, value_.selected)
    writer.name("operator")
    stringAdapter.toJson(writer, value_.operator)
    writer.endObject()
  }
}
