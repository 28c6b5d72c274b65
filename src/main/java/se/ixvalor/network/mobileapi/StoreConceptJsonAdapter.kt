/*
 * Reads and writes StoreConcept as a JSON object with "id" and "name" keys. Each value goes
 * through a nullable Moshi adapter taken once from the supplied Moshi. A missing key or a JSON
 * null leaves that property null, so reading never demands either key.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class StoreConceptJsonAdapter(moshi: Moshi) : JsonAdapter<StoreConcept>() {
  private val options: Options = Options.of("id", "name")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): StoreConcept {
    var id: Int? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any other name; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          // The name must be skipped before its value, which leaves the reader at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StoreConcept(id, name)
  }

  override fun toJson(writer: JsonWriter, value: StoreConcept?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String {
    // 34 is the exact output length: 21 + 12 + 1.
    return StringBuilder(34).append("GeneratedJsonAdapter(").append("StoreConcept").append(')')
        .toString()
  }
}
