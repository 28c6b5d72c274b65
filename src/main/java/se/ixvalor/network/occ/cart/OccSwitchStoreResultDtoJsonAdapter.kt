/*
 * Converts between JSON objects and OccSwitchStoreResultDto with Moshi, reading the keys
 * removedCartItems, simulated and success and writing them back in that same order. The entry list
 * goes through a Moshi list adapter for OccCartEntryDto, and both flags go through one shared
 * Boolean adapter.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class OccSwitchStoreResultDtoJsonAdapter(
  moshi: Moshi
) : com.squareup.moshi.JsonAdapter<OccSwitchStoreResultDto>() {
  /**
   * selectName returns 0, 1 or 2 for these names in this order, so the when branches in fromJson
   * must stay in step with this list.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("removedCartItems", "simulated", "success")

  private val cartEntryListAdapter: com.squareup.moshi.JsonAdapter<List<OccCartEntryDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OccCartEntryDto::class.java), emptySet(), "removedCartItems")

  /**
   * Shared by simulated and success, since both are nullable Booleans with no qualifiers.
   */
  private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "simulated")

  override fun fromJson(reader: com.squareup.moshi.JsonReader): OccSwitchStoreResultDto? {
    reader.beginObject()
    var removedCartItems: List<OccCartEntryDto>? = null
    var simulated: Boolean? = null
    var success: Boolean? = null
    while (reader.hasNext()) {
      // A key absent from the input leaves its field null, and if a key repeats, the last value
      // wins.
      when (reader.selectName(options)) {
        0 -> removedCartItems = cartEntryListAdapter.fromJson(reader)
        1 -> simulated = booleanAdapter.fromJson(reader)
        2 -> success = booleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OccSwitchStoreResultDto(removedCartItems, simulated, success)
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: OccSwitchStoreResultDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("removedCartItems")
    cartEntryListAdapter.toJson(writer, value_.removedCartItems)
    writer.name("simulated")
    booleanAdapter.toJson(writer, value_.simulated)
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("OccSwitchStoreResultDto").append(')')
  }
}
