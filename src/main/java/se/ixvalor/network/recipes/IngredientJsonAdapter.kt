/*
 * Reads and writes Ingredient JSON by hand with Moshi's streaming API. fromJson walks the object
 * key by key and matches each name against a fixed option table. It hands each value to one of
 * three shared value adapters, then builds an Ingredient from whatever was found. toJson emits
 * every property in the same order. The option table positions and the when branches must stay
 * aligned, because selectName returns only an index.
 */
package se.ixvalor.network.recipes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IngredientJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Ingredient>() {

    /**
     * Index order here is the contract with the when in fromJson: position 0 is id, 5 is
     * externalId, and so on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "singularName",
            "pluralName",
            "konsumHasEcological",
            "forumHasEcological",
            "externalId",
            "placement",
            "hasOrganicAlternative"
        )

    /**
     * Boxed Java types are requested so these adapters accept JSON null and read it as Kotlin
     * null; each adapter is shared by every field of its type.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(), "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "singularName")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, setOf(), "konsumHasEcological")

    override fun fromJson(reader: JsonReader): Ingredient? {
        var id: Int? = null
        var singularName: String? = null
        var pluralName: String? = null
        var konsumHasEcological: Boolean? = null
        var forumHasEcological: Boolean? = null
        var externalId: Int? = null
        var placement: String? = null
        var hasOrganicAlternative: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys absent from the JSON leave their variable null; a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> id = integerAdapter.fromJson(reader)
                1 -> singularName = stringAdapter.fromJson(reader)
                2 -> pluralName = stringAdapter.fromJson(reader)
                3 -> konsumHasEcological = booleanAdapter.fromJson(reader)
                4 -> forumHasEcological = booleanAdapter.fromJson(reader)
                5 -> externalId = integerAdapter.fromJson(reader)
                6 -> placement = stringAdapter.fromJson(reader)
                7 -> hasOrganicAlternative = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys give -1; both the name and the value must be skipped so the
                    // reader sits at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // No field is checked here, so an empty object {} still yields an Ingredient with all
        // nulls; required fields are checked later by toEntity.
        return Ingredient(
            id = id,
            singularName = singularName,
            pluralName = pluralName,
            konsumHasEcological = konsumHasEcological,
            forumHasEcological = forumHasEcological,
            externalId = externalId,
            placement = placement,
            hasOrganicAlternative = hasOrganicAlternative,
        )
    }

    override fun toJson(writer: JsonWriter, value: Ingredient?) {
        // Null values are refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, value.id)
        writer.name("singularName")
        stringAdapter.toJson(writer, value.singularName)
        writer.name("pluralName")
        stringAdapter.toJson(writer, value.pluralName)
        writer.name("konsumHasEcological")
        booleanAdapter.toJson(writer, value.konsumHasEcological)
        writer.name("forumHasEcological")
        booleanAdapter.toJson(writer, value.forumHasEcological)
        writer.name("externalId")
        integerAdapter.toJson(writer, value.externalId)
        writer.name("placement")
        stringAdapter.toJson(writer, value.placement)
        writer.name("hasOrganicAlternative")
        booleanAdapter.toJson(writer, value.hasOrganicAlternative)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("Ingredient").append(')').toString()
    }
}
