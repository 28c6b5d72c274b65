/*
 * Reads and writes NewItem as a JSON object with the keys code, description, imageUrl and
 * priority. One string adapter serves code, description and imageUrl, and the boxed integer
 * adapter serves priority. fromJson fills locals as the keys appear and constructs NewItem after
 * the closing brace.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NewItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewItem>() {
    /**
     * The four names map to indices 0 to 3 in the when below, so adding a key means appending it
     * here and adding a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "description",
            "imageUrl", "priority")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "code")

    private val integerAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "priority")

    /**
     * 29 is the length of GeneratedJsonAdapter(NewItem): 21 plus 7 plus 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("NewItem").append(')') 
    }

    override fun fromJson(reader: JsonReader): NewItem {
        var code: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var priority: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                2 -> imageUrl = stringAdapter.fromJson(reader)
                3 -> priority = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NewItem(
            code = code,
            description = description,
            imageUrl = imageUrl,
            priority = priority
        )
    }

    override fun toJson(writer: JsonWriter, value_: NewItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("priority")
        integerAdapter.toJson(writer, value_.priority)
        writer.endObject()
    }
        }
