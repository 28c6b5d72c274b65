/*
 * Reads and writes RecipePart objects for Moshi using the same pattern as the Recipe adapter. A
 * key table's indexes drive the when branches in fromJson, three delegate adapters are looked up
 * once, and toJson emits the same five keys in table order. The constructor call uses named
 * arguments, so reordering the locals cannot scramble the fields.
 */
package se.ixvalor.network.recipes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RecipePartJsonAdapter(moshi: Moshi) : JsonAdapter<RecipePart>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "name",
            "recipeId",
            "sequenceNumber",
            "ingredients"
    )

    /**
     * One Int adapter is reused for id, recipeId and sequenceNumber, and JSON null decodes to null
     * for each.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val ingredientListAdapter = moshi.adapter<List<RecipeIngredient?>>(
            Types.newParameterizedType(List::class.java, RecipeIngredient::class.java),
            emptySet(),
            "ingredients"
    )

    override fun fromJson(reader: JsonReader): RecipePart {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var recipeId: Int? = null
        var sequenceNumber: Int? = null
        var ingredients: List<RecipeIngredient?>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> recipeId = intAdapter.fromJson(reader)
                3 -> sequenceNumber = intAdapter.fromJson(reader)
                4 -> ingredients = ingredientListAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unknown name unread, so the name must be skipped before
                    // its value. For example, an unexpected "notes" key loses both its name and
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RecipePart(
                id = id,
                name = name,
                recipeId = recipeId,
                sequenceNumber = sequenceNumber,
                ingredients = ingredients
        )
    }

    override fun toJson(writer: JsonWriter, part: RecipePart?) {
        // Rejects null input. Wrap this adapter with nullSafe() to write JSON null instead.
        if (part == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, part.id)

        writer.name("name")
        stringAdapter.toJson(writer, part.name)

        writer.name("recipeId")
        intAdapter.toJson(writer, part.recipeId)

        writer.name("sequenceNumber")
        intAdapter.toJson(writer, part.sequenceNumber)

        writer.name("ingredients")
        ingredientListAdapter.toJson(writer, part.ingredients)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RecipePart)"
    }
}
