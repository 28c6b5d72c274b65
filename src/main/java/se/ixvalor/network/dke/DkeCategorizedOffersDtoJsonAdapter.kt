/*
 * Reads and writes DkeCategorizedOffersDto as a JSON object with two keys, handing each list to a
 * Moshi list adapter created once from the given Moshi. fromJson fills local variables as keys
 * arrive, in any order, and builds the DTO at the end. toJson names both keys and passes each
 * list, null or not, to its adapter.
 */
package se.ixvalor.network.dke

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DkeCategorizedOffersDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DkeCategorizedOffersDto>() {
  /**
   * Position in this list is the index selectName returns: 0 is categoryTeams and 1 is offers, so
   * reordering it breaks the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categoryTeams", "offers")

  private val nullableListOfNullableDkeOfferCategoryDtoAdapter:
      JsonAdapter<List<DkeOfferCategoryDto?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      DkeOfferCategoryDto::class.java), emptySet(), "categoryTeams")

  private val nullableListOfNullableDkeOfferDtoAdapter: JsonAdapter<List<DkeOfferDto?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DkeOfferDto::class.java), emptySet(), "offers")

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("DkeCategorizedOffersDto").append(')')
  }

  override fun fromJson(reader: JsonReader): DkeCategorizedOffersDto {
    var categoryTeams: List<DkeOfferCategoryDto?>? = null
    var offers: List<DkeOfferDto?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> categoryTeams = nullableListOfNullableDkeOfferCategoryDtoAdapter.fromJson(reader)
        1 -> offers = nullableListOfNullableDkeOfferDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys give -1, and both the name and its value must be skipped so the next
          // selectName lands on a key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DkeCategorizedOffersDto(
        categoryTeams = categoryTeams,
        offers = offers,
    )
  }

  override fun toJson(writer: JsonWriter, `value`: DkeCategorizedOffersDto?) {
    if (`value` == null) {
      // Only non-null DTOs can be written; a null value throws instead of producing JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categoryTeams")
    nullableListOfNullableDkeOfferCategoryDtoAdapter.toJson(writer, `value`.categoryTeams)
    writer.name("offers")
    nullableListOfNullableDkeOfferDtoAdapter.toJson(writer, `value`.offers)
    writer.endObject()
  }
}
