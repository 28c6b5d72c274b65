/*
 * Converts between JSON objects and Recipe values with Moshi, one key per Recipe property.
 * fromJson walks the object's keys, matches each against the options table by index, and decodes
 * the value with one of four delegate adapters that are looked up once in the constructor. toJson
 * writes the same keys in the same order, so its output reads back through fromJson. The options
 * order, the when branches and the Recipe constructor argument order must all change together.
 * Every property is nullable, so a missing key leaves that property null.
 */
package se.ixvalor.network.recipes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi is used only to look up the delegate adapters at construction. No per-call state is kept
 * in fields, so one instance can be reused for repeated reads and writes.
 */
class RecipeJsonAdapter(moshi: Moshi) : JsonAdapter<Recipe>() {
    /**
     * Key table for selectName: each name's index is its branch number in fromJson, so inserting
     * or reordering a name shifts every later branch. Matching is exact, so "ID" does not match
     * index 0 and falls to the -1 branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "externalId",
            "name",
            "cookingInstructions",
            "numberOfServings",
            "ovenTemperature",
            "cookingTime",
            "imageUrl",
            "pageGuid",
            "created",
            "updated",
            "yieldValue",
            "yieldUnit",
            "yieldAlternative",
            "alternativeTitle",
            "totalTime",
            "preparationTime",
            "preamble",
            "recipeCreator",
            "tips",
            "publicationDate",
            "keywords",
            "servingTips",
            "energyValueKj",
            "energyValueKcal",
            "proteinPercent",
            "proteinGram",
            "carbPercent",
            "carbGram",
            "fatPercent",
            "fatGram",
            "saturatedFatGram",
            "saltGram",
            "url",
            "recipePart",
            "avgRating",
            "numberOfVotes")

    /**
     * One Int adapter serves every Int property: id, externalId and numberOfVotes. The boxed
     * Integer type lets JSON null decode to null instead of failing. A number such as 4.0 decodes
     * to 4, but 4.5 makes Moshi throw a JsonDataException.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Shared by every String property, and JSON null yields null. A JSON number is also accepted
     * and returned as its text, so "numberOfServings": 4 decodes to "4".
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by all Double properties, from yieldValue through the nutrition values and avgRating.
     * An integer such as 200 decodes to 200.0.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "yieldValue")

    /**
     * Decodes recipePart as a list whose elements go through whatever adapter the Moshi instance
     * resolves for RecipePart. JSON null yields null, not an empty list.
     */
    private val recipePartListAdapter = moshi.adapter<List<RecipePart>>(Types.newParameterizedType(List::class.java, RecipePart::class.java), emptySet(), "recipePart")

    /**
     * The reader must be positioned at a JSON object, because beginObject throws otherwise, so a
     * top-level null needs a nullSafe wrapper. If a key appears twice, the later value overwrites
     * the earlier one.
     */
    override fun fromJson(reader: JsonReader): Recipe {
        reader.beginObject()
        var id: Int? = null
        var externalId: Int? = null
        var name: String? = null
        var cookingInstructions: String? = null
        var numberOfServings: String? = null
        var ovenTemperature: String? = null
        var cookingTime: String? = null
        var imageUrl: String? = null
        var pageGuid: String? = null
        var created: String? = null
        var updated: String? = null
        var yieldValue: Double? = null
        var yieldUnit: String? = null
        var yieldAlternative: String? = null
        var alternativeTitle: String? = null
        var totalTime: String? = null
        var preparationTime: String? = null
        var preamble: String? = null
        var recipeCreator: String? = null
        var tips: String? = null
        var publicationDate: String? = null
        var keywords: String? = null
        var servingTips: String? = null
        var energyValueKj: Double? = null
        var energyValueKcal: Double? = null
        var proteinPercent: Double? = null
        var proteinGram: Double? = null
        var carbPercent: Double? = null
        var carbGram: Double? = null
        var fatPercent: Double? = null
        var fatGram: Double? = null
        var saturatedFatGram: Double? = null
        var saltGram: Double? = null
        var url: String? = null
        var recipePart: List<RecipePart>? = null
        var avgRating: Double? = null
        var numberOfVotes: Int? = null
        // Loops until the closing brace. Each pass consumes exactly one name and its value, which
        // keeps the reader aligned on the next key.
        while (reader.hasNext()) {
            // selectName returns the matching index from options. For an unknown name it returns
            // -1 without consuming the name.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                1 -> externalId = intAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> cookingInstructions = stringAdapter.fromJson(reader)
                4 -> numberOfServings = stringAdapter.fromJson(reader)
                5 -> ovenTemperature = stringAdapter.fromJson(reader)
                6 -> cookingTime = stringAdapter.fromJson(reader)
                7 -> imageUrl = stringAdapter.fromJson(reader)
                8 -> pageGuid = stringAdapter.fromJson(reader)
                9 -> created = stringAdapter.fromJson(reader)
                10 -> updated = stringAdapter.fromJson(reader)
                11 -> yieldValue = doubleAdapter.fromJson(reader)
                12 -> yieldUnit = stringAdapter.fromJson(reader)
                13 -> yieldAlternative = stringAdapter.fromJson(reader)
                14 -> alternativeTitle = stringAdapter.fromJson(reader)
                15 -> totalTime = stringAdapter.fromJson(reader)
                16 -> preparationTime = stringAdapter.fromJson(reader)
                17 -> preamble = stringAdapter.fromJson(reader)
                18 -> recipeCreator = stringAdapter.fromJson(reader)
                19 -> tips = stringAdapter.fromJson(reader)
                20 -> publicationDate = stringAdapter.fromJson(reader)
                21 -> keywords = stringAdapter.fromJson(reader)
                22 -> servingTips = stringAdapter.fromJson(reader)
                23 -> energyValueKj = doubleAdapter.fromJson(reader)
                24 -> energyValueKcal = doubleAdapter.fromJson(reader)
                25 -> proteinPercent = doubleAdapter.fromJson(reader)
                26 -> proteinGram = doubleAdapter.fromJson(reader)
                27 -> carbPercent = doubleAdapter.fromJson(reader)
                28 -> carbGram = doubleAdapter.fromJson(reader)
                29 -> fatPercent = doubleAdapter.fromJson(reader)
                30 -> fatGram = doubleAdapter.fromJson(reader)
                31 -> saturatedFatGram = doubleAdapter.fromJson(reader)
                32 -> saltGram = doubleAdapter.fromJson(reader)
                33 -> url = stringAdapter.fromJson(reader)
                // The whole recipePart array, with every nested part and ingredient, is consumed
                // here before the loop moves on.
                34 -> recipePart = recipePartListAdapter.fromJson(reader)
                35 -> avgRating = doubleAdapter.fromJson(reader)
                36 -> numberOfVotes = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards a nested object or array in one call, so an unknown key
                    // with a large structured value is skipped entirely.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. Without it the reader stays inside this object, and the
        // caller or an enclosing array would read out of step.
        reader.endObject()
        // Arguments are positional, so they must follow Recipe's primary constructor order
        // exactly. Swapping two adjacent String or Double arguments would still compile and would
        // silently exchange their values.
        return Recipe(
                id,
                externalId,
                name,
                cookingInstructions,
                numberOfServings,
                ovenTemperature,
                cookingTime,
                imageUrl,
                pageGuid,
                created,
                updated,
                yieldValue,
                yieldUnit,
                yieldAlternative,
                alternativeTitle,
                totalTime,
                preparationTime,
                preamble,
                recipeCreator,
                tips,
                publicationDate,
                keywords,
                servingTips,
                energyValueKj,
                energyValueKcal,
                proteinPercent,
                proteinGram,
                carbPercent,
                carbGram,
                fatPercent,
                fatGram,
                saturatedFatGram,
                saltGram,
                url,
                recipePart,
                avgRating,
                numberOfVotes)
    }

    /**
     * Writes every property as one JSON object, in the same order as the options table.
     */
    override fun toJson(writer: JsonWriter, recipe: Recipe?) {
        if (recipe == null) {
            // Rejects a null recipe rather than writing JSON null. The nullSafe() wrapper adds
            // that case around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // JsonWriter holds each name until a value follows. When the value is null and the writer
        // does not serialize nulls, the name is dropped too, so null properties disappear from the
        // output.
        writer.name("id")
        // The id property is written under the "id" key, which is the key fromJson reads
        // into the first constructor argument.
        intAdapter.toJson(writer, recipe.id)

        writer.name("externalId")
        intAdapter.toJson(writer, recipe.externalId)

        writer.name("name")
        stringAdapter.toJson(writer, recipe.name)

        writer.name("cookingInstructions")
        stringAdapter.toJson(writer, recipe.cookingInstructions)

        writer.name("numberOfServings")
        stringAdapter.toJson(writer, recipe.numberOfServings)

        writer.name("ovenTemperature")
        stringAdapter.toJson(writer, recipe.ovenTemperature)

        writer.name("cookingTime")
        stringAdapter.toJson(writer, recipe.cookingTime)

        writer.name("imageUrl")
        stringAdapter.toJson(writer, recipe.imageUrl)

        writer.name("pageGuid")
        stringAdapter.toJson(writer, recipe.pageGuid)

        writer.name("created")
        stringAdapter.toJson(writer, recipe.created)

        writer.name("updated")
        stringAdapter.toJson(writer, recipe.updated)

        writer.name("yieldValue")
        doubleAdapter.toJson(writer, recipe.yieldValue)

        writer.name("yieldUnit")
        stringAdapter.toJson(writer, recipe.yieldUnit)

        writer.name("yieldAlternative")
        stringAdapter.toJson(writer, recipe.yieldAlternative)

        writer.name("alternativeTitle")
        stringAdapter.toJson(writer, recipe.alternativeTitle)

        writer.name("totalTime")
        stringAdapter.toJson(writer, recipe.totalTime)

        writer.name("preparationTime")
        stringAdapter.toJson(writer, recipe.preparationTime)

        writer.name("preamble")
        stringAdapter.toJson(writer, recipe.preamble)

        writer.name("recipeCreator")
        stringAdapter.toJson(writer, recipe.recipeCreator)

        writer.name("tips")
        stringAdapter.toJson(writer, recipe.tips)

        writer.name("publicationDate")
        stringAdapter.toJson(writer, recipe.publicationDate)

        writer.name("keywords")
        stringAdapter.toJson(writer, recipe.keywords)

        writer.name("servingTips")
        stringAdapter.toJson(writer, recipe.servingTips)

        writer.name("energyValueKj")
        doubleAdapter.toJson(writer, recipe.energyValueKj)

        writer.name("energyValueKcal")
        doubleAdapter.toJson(writer, recipe.energyValueKcal)

        writer.name("proteinPercent")
        doubleAdapter.toJson(writer, recipe.proteinPercent)

        writer.name("proteinGram")
        doubleAdapter.toJson(writer, recipe.proteinGram)

        writer.name("carbPercent")
        doubleAdapter.toJson(writer, recipe.carbPercent)

        writer.name("carbGram")
        doubleAdapter.toJson(writer, recipe.carbGram)

        writer.name("fatPercent")
        doubleAdapter.toJson(writer, recipe.fatPercent)

        writer.name("fatGram")
        doubleAdapter.toJson(writer, recipe.fatGram)

        writer.name("saturatedFatGram")
        doubleAdapter.toJson(writer, recipe.saturatedFatGram)

        writer.name("saltGram")
        doubleAdapter.toJson(writer, recipe.saltGram)

        writer.name("url")
        stringAdapter.toJson(writer, recipe.url)

        writer.name("recipePart")
        // A non-null list is written as a JSON array, each element through the RecipePart adapter.
        // A null list follows the same null rule as the scalar properties.
        recipePartListAdapter.toJson(writer, recipe.recipePart as List<RecipePart>?)

        writer.name("avgRating")
        doubleAdapter.toJson(writer, recipe.avgRating)

        writer.name("numberOfVotes")
        intAdapter.toJson(writer, recipe.numberOfVotes)

        // Closes the object opened by beginObject. Without it the writer is left mid-object and
        // fails when it is closed.
        writer.endObject()
    }

    override fun toString(): String {
        // The builder capacity of 28 equals the text length: 21 characters for
        // "GeneratedJsonAdapter(", 6 for "Recipe" and 1 for ')'.
        val s = StringBuilder(28).append("GeneratedJsonAdapter(").append("Recipe").append(')').toString()
        return s
    }
}
