/*
 * Reads and writes NavCategoryDto as a JSON object with the keys code, name and superCategories,
 * where each super category is again a NavCategoryDto. fromJson gathers the fields into locals and
 * builds the DTO once the object ends, and toJson emits the keys in a fixed order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NavCategoryDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavCategoryDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name",
            "superCategories")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "code")

    /**
     * The list element type is NavCategoryDto itself, so nested super categories are parsed by
     * this same kind of adapter to whatever depth the JSON has.
     */
    private val superCategoriesAdapter: JsonAdapter<List<NavCategoryDto?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NavCategoryDto::class.java),
            emptySet(), "superCategories")

    /**
     * 36 is the length of GeneratedJsonAdapter(NavCategoryDto): 21 plus 14 plus 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("NavCategoryDto").append(')') 
    }

    override fun fromJson(reader: JsonReader): NavCategoryDto {
        var code: String? = null
        var name: String? = null
        var superCategories: List<NavCategoryDto?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> superCategories = superCategoriesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NavCategoryDto(
            code = code,
            name = name,
            superCategories = superCategories
        )
    }

    override fun toJson(writer: JsonWriter, value_: NavCategoryDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("superCategories")
        superCategoriesAdapter.toJson(writer, value_.superCategories)
        writer.endObject()
    }
}
