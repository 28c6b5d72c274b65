/*
 * Converts EntityCollectionParameters to and from a JSON object with "facets", "skip", "take" and
 * "sortBy" keys. Three nested adapters are resolved from Moshi once at construction: one per list
 * element type and one boxed-integer adapter shared by skip and take. fromJson accepts keys in any
 * order, ignores unknown ones and leaves absent ones null; toJson writes all four names in
 * declaration order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class EntityCollectionParametersJsonAdapter(moshi: Moshi) :
        JsonAdapter<EntityCollectionParameters>() {

    private val options: JsonReader.Options = JsonReader.Options.of("facets", "skip", "take", "sortBy")

    private val nullableListOfNullableFacetParameterAdapter:
            JsonAdapter<List<FacetParameter>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FacetParameter::class.java),
        emptySet(), "facets"
    )

    /**
     * javaObjectType picks java.lang.Integer rather than primitive int, so a JSON null can map to
     * a null Int; this adapter also reads and writes "take".
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "skip"
    )

    private val nullableListOfNullableEntitySortingParameterAdapter:
            JsonAdapter<List<EntitySortingParameter>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, EntitySortingParameter::class.java),
        emptySet(), "sortBy"
    )

    override fun fromJson(reader: JsonReader): EntityCollectionParameters {
        var facets: List<FacetParameter>? = null
        var skip: Int? = null
        var take: Int? = null
        var sortBy: List<EntitySortingParameter>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order given to Options.of: 0 facets, 1 skip, 2 take, 3 sortBy;
            // reordering that list without updating these branches would route values into the
            // wrong fields.
            when (reader.selectName(options)) {
                0 -> facets = nullableListOfNullableFacetParameterAdapter.fromJson(reader)
                1 -> skip = nullableIntAdapter.fromJson(reader)
                2 -> take = nullableIntAdapter.fromJson(reader)
                3 -> sortBy = nullableListOfNullableEntitySortingParameterAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EntityCollectionParameters(
            facets = facets,
            skip = skip,
            take = take,
            sortBy = sortBy,
        )
    }

    /**
     * Throws on a null value; the nullSafe wrapper named in the message is the way to write nulls.
     */
    override fun toJson(writer: JsonWriter, value_: EntityCollectionParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("facets")
        nullableListOfNullableFacetParameterAdapter.toJson(writer, value_.facets)
        writer.name("skip")
        nullableIntAdapter.toJson(writer, value_.skip)
        writer.name("take")
        nullableIntAdapter.toJson(writer, value_.take)
        writer.name("sortBy")
        nullableListOfNullableEntitySortingParameterAdapter.toJson(writer, value_.sortBy)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("EntityCollectionParameters").append(')')
    }
}
