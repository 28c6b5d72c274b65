/*
 * Converts ProductChooseResponseDto to and from JSON with Moshi, reading choices and cookies in
 * any order and ignoring other keys. Both fields are lists, so their adapters are requested for
 * parameterized List types. Moshi then builds list adapters that pass each element to the
 * ChoiceDto or CookiesDto adapter.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused", "PropertyName")
internal class ProductChooseResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductChooseResponseDto>(){

    private val options: JsonReader.Options = JsonReader.Options.of("choices", "cookies", )
    /**
     * Types.newParameterizedType is needed because List::class.java alone erases the element type,
     * and Moshi could then not pick an element adapter.
     */
    private val choicesAdapter: JsonAdapter<List<ChoiceDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ChoiceDto::class.java), emptySet(),
        "choices", )
    private val cookiesAdapter: JsonAdapter<List<CookiesDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CookiesDto::class.java), emptySet(), "cookies",
        )

    override fun fromJson(reader: JsonReader): ProductChooseResponseDto {
        reader.beginObject()
        var choices: List<ChoiceDto>? = null
        var cookies: List<CookiesDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    choices = choicesAdapter.fromJson(reader)
                }
                1 -> {
                    cookies = cookiesAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A key that never appeared leaves its list null rather than empty, so findDyjsessionValue
        // and findDyidServerValue then return null.
        reader.endObject()
        return ProductChooseResponseDto(
            choices = choices,
            cookies = cookies
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductChooseResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are written on every call, in fixed order.
        writer.name("choices")
        choicesAdapter.toJson(writer, value_.choices)
        writer.name("cookies")
        cookiesAdapter.toJson(writer, value_.cookies)
        writer.endObject()
    }

    /**
     * 46 is 21 prefix characters, plus 24 for the class name, plus 1 closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("ProductChooseResponseDto").append(')')
        }

}
