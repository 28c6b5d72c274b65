/*
 * Converts RecipeItemDto to and from a JSON object with Moshi, under the same snake_case keys in
 * both directions. The constructor asks Moshi for one adapter per value type, and fromJson and
 * toJson route each field through the adapter for its type. Reading matches keys against a
 * prebuilt name table whose positions must line up with the when branches. It collects the values
 * into locals and builds the DTO only after the object closes. No state changes after
 * construction.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi is used only in the constructor to resolve the value adapters below; the instance itself
 * is not kept.
 */
class RecipeItemDtoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RecipeItemDto>() {
    /**
     * Each key's position is its branch number in fromJson, so image_url at position 7 lands in
     * branch 7. Inserting or reordering a key shifts every later branch. The table is built once
     * so the reader can match names quickly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "id",
            "name",
            "external_id",
            "cooking_instructions",
            "oven_temperature",
            "cooking_time",
            "image_url",
            "yield_value",
            "yield_unit",
            "yield_alternative",
            "alternative_title",
            "total_time",
            "preparation_time",
            "preamble",
            "tips",
            "publication_date",
            "keywords",
            "serving_tips",
            "protein_percent",
            "protein_gram",
            "carb_percent",
            "carb_gram",
            "fat_percent",
            "fat_gram",
            "saturated_fat_gram",
            "url",
            "average_rating",
            "number_of_votes",
            "categories",
            "ingredients")

    /**
     * One instance serves every String property in both directions, and Moshi's built-in String
     * adapter reads a JSON null as null. The trailing name only labels errors raised while
     * creating the adapter.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * The boxed Integer class makes this Int?, so a JSON null gives null instead of failing. All
     * nine Int properties share it, and a fractional number such as 4.5 makes the read fail rather
     * than round.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "yield_value")

    /**
     * The boxed Double serves the single Double property, so an integral rating such as 4 reads as
     * 4.0.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "average_rating")

    /**
     * The List<String> type is built at runtime because a class literal cannot carry the element
     * type. Both list properties share this adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "categories")


    /**
     * Every property starts as null and only keys that are present fill it, so a missing key and
     * an explicit JSON null both yield null. Keys may arrive in any order, and a repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): RecipeItemDto {
        // Throws if the next token is not an object, such as an array or a string.
        reader.beginObject()
        var type: String? = null
        var id: String? = null
        var name: String? = null
        var externalId: String? = null
        var cookingInstructions: String? = null
        var ovenTemperature: String? = null
        var cookingTime: String? = null
        var imageUrl: String? = null
        var yieldValue: Int? = null
        var yieldUnit: String? = null
        var yieldAlternative: String? = null
        var alternativeTitle: String? = null
        var totalTime: String? = null
        var preparationTime: String? = null
        var preamble: String? = null
        var tips: String? = null
        var publicationDate: String? = null
        var keywords: String? = null
        var servingTips: String? = null
        var proteinPercent: Int? = null
        var proteinGram: Int? = null
        var carbPercent: Int? = null
        var carbGram: Int? = null
        var fatPercent: Int? = null
        var fatGram: Int? = null
        var saturatedFatGram: Int? = null
        var url: String? = null
        var averageRating: Double? = null
        var numberOfVotes: Int? = null
        var categories: List<String>? = null
        var ingredients: List<String>? = null
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index in options. It returns -1
            // and leaves the name unconsumed when nothing matches.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> externalId = stringAdapter.fromJson(reader)
                4 -> cookingInstructions = stringAdapter.fromJson(reader)
                5 -> ovenTemperature = stringAdapter.fromJson(reader)
                6 -> cookingTime = stringAdapter.fromJson(reader)
                7 -> imageUrl = stringAdapter.fromJson(reader)
                8 -> yieldValue = integerAdapter.fromJson(reader)
                9 -> yieldUnit = stringAdapter.fromJson(reader)
                10 -> yieldAlternative = stringAdapter.fromJson(reader)
                11 -> alternativeTitle = stringAdapter.fromJson(reader)
                12 -> totalTime = stringAdapter.fromJson(reader)
                13 -> preparationTime = stringAdapter.fromJson(reader)
                14 -> preamble = stringAdapter.fromJson(reader)
                15 -> tips = stringAdapter.fromJson(reader)
                16 -> publicationDate = stringAdapter.fromJson(reader)
                17 -> keywords = stringAdapter.fromJson(reader)
                18 -> servingTips = stringAdapter.fromJson(reader)
                19 -> proteinPercent = integerAdapter.fromJson(reader)
                20 -> proteinGram = integerAdapter.fromJson(reader)
                21 -> carbPercent = integerAdapter.fromJson(reader)
                22 -> carbGram = integerAdapter.fromJson(reader)
                23 -> fatPercent = integerAdapter.fromJson(reader)
                24 -> fatGram = integerAdapter.fromJson(reader)
                25 -> saturatedFatGram = integerAdapter.fromJson(reader)
                26 -> url = stringAdapter.fromJson(reader)
                27 -> averageRating = doubleAdapter.fromJson(reader)
                28 -> numberOfVotes = integerAdapter.fromJson(reader)
                29 -> categories = listOfStringAdapter.fromJson(reader)
                30 -> ingredients = listOfStringAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key, both the pending name and its value are skipped, even
                    // when the value is a nested object or array, so the loop moves on to the next
                    // pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments map each camelCase local to its snake_case parameter, so the argument
        // order here does not depend on the declaration order.
        return RecipeItemDto(
                type = type,
                id = id,
                name = name,
                external_id = externalId,
                cooking_instructions = cookingInstructions,
                oven_temperature = ovenTemperature,
                cooking_time = cookingTime,
                image_url = imageUrl,
                yield_value = yieldValue,
                yield_unit = yieldUnit,
                yield_alternative = yieldAlternative,
                alternative_title = alternativeTitle,
                total_time = totalTime,
                preparation_time = preparationTime,
                preamble = preamble,
                tips = tips,
                publication_date = publicationDate,
                keywords = keywords,
                serving_tips = servingTips,
                protein_percent = proteinPercent,
                protein_gram = proteinGram,
                carb_percent = carbPercent,
                carb_gram = carbGram,
                fat_percent = fatPercent,
                fat_gram = fatGram,
                saturated_fat_gram = saturatedFatGram,
                url = url,
                average_rating = averageRating,
                number_of_votes = numberOfVotes,
                categories = categories,
                ingredients = ingredients
        )
    }

    /**
     * Writes properties in declaration order under the same keys that fromJson accepts, so the
     * output reads back into an equal object.
     */
    override fun toJson(writer: JsonWriter, value_: RecipeItemDto?) {
        // A null DTO is rejected rather than written as JSON null. Wrapping with nullSafe()
        // handles null before toJson is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // Each key is emitted even when its value is null. With the writer's default of not
        // serializing nulls, that pair is dropped; with serializeNulls on, it is written as a null
        // value.
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("external_id")
        stringAdapter.toJson(writer, value_.external_id)
        writer.name("cooking_instructions")
        stringAdapter.toJson(writer, value_.cooking_instructions)
        writer.name("oven_temperature")
        stringAdapter.toJson(writer, value_.oven_temperature)
        writer.name("cooking_time")
        stringAdapter.toJson(writer, value_.cooking_time)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.image_url)
        writer.name("yield_value")
        integerAdapter.toJson(writer, value_.yield_value)
        writer.name("yield_unit")
        stringAdapter.toJson(writer, value_.yield_unit)
        writer.name("yield_alternative")
        stringAdapter.toJson(writer, value_.yield_alternative)
        writer.name("alternative_title")
        stringAdapter.toJson(writer, value_.alternative_title)
        writer.name("total_time")
        stringAdapter.toJson(writer, value_.total_time)
        writer.name("preparation_time")
        stringAdapter.toJson(writer, value_.preparation_time)
        writer.name("preamble")
        stringAdapter.toJson(writer, value_.preamble)
        writer.name("tips")
        stringAdapter.toJson(writer, value_.tips)
        writer.name("publication_date")
        stringAdapter.toJson(writer, value_.publication_date)
        writer.name("keywords")
        stringAdapter.toJson(writer, value_.keywords)
        writer.name("serving_tips")
        stringAdapter.toJson(writer, value_.serving_tips)
        writer.name("protein_percent")
        integerAdapter.toJson(writer, value_.protein_percent)
        writer.name("protein_gram")
        integerAdapter.toJson(writer, value_.protein_gram)
        writer.name("carb_percent")
        integerAdapter.toJson(writer, value_.carb_percent)
        writer.name("carb_gram")
        integerAdapter.toJson(writer, value_.carb_gram)
        writer.name("fat_percent")
        integerAdapter.toJson(writer, value_.fat_percent)
        writer.name("fat_gram")
        integerAdapter.toJson(writer, value_.fat_gram)
        writer.name("saturated_fat_gram")
        integerAdapter.toJson(writer, value_.saturated_fat_gram)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("average_rating")
        doubleAdapter.toJson(writer, value_.average_rating)
        writer.name("number_of_votes")
        integerAdapter.toJson(writer, value_.number_of_votes)
        writer.name("categories")
        listOfStringAdapter.toJson(writer, value_.categories)
        writer.name("ingredients")
        listOfStringAdapter.toJson(writer, value_.ingredients)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is the exact result length: 21 characters for the prefix, 13 for the class name and 1
        // for the closing parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("RecipeItemDto").append(')')
        }
    }
}
