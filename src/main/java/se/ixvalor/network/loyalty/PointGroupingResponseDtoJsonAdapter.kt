/*
 * Reads and writes PointGroupingResponseDto as JSON with Moshi. fromJson records in a bit mask
 * which of the six keys appeared. When all six appeared, it calls the normal constructor.
 * Otherwise it calls the Kotlin default-arguments constructor through reflection, so absent fields
 * take their declared defaults. That constructor is looked up once and cached in constructorRef.
 * toJson writes all six keys in a fixed order.
 */
package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PointGroupingResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PointGroupingResponseDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "type", "points", "monetary", "color")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * Volatile so that a constructor cached by one thread is seen by others; two racing first
     * calls may each look it up, and they get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PointGroupingResponseDto>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PointGroupingResponseDto").append(')')
    }

    override fun fromJson(reader: JsonReader): PointGroupingResponseDto {
        var id: Int? = null
        var label: String? = null
        var type: String? = null
        var points: Int? = null
        var monetary: Int? = null
        var color: String? = null
        // All bits start set, and each key read clears its own bit (id 1, label 2, type 4, points
        // 8, monetary 0x10, color 0x20); bits still set mark fields that need their default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A key present with a JSON null still clears its bit, so the field takes the
                    // null that was read rather than its default.
                    mask = mask and 1.inv()
                }
                1 -> {
                    label = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    points = intAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    monetary = intAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    color = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, meaning every key was present. For example,
        // reading only id and label gives -1 and not 1 and not 2 = -4, which sends control to the
        // reflective path with the other four bits set.
        if (mask == -64) {
            return PointGroupingResponseDto(
                    id = id,
                    label = label,
                    type = type,
                    points = points,
                    monetary = monetary,
                    color = color
            )
        }
        // The parameter list is the six declared types plus the Int mask and
        // DEFAULT_CONSTRUCTOR_MARKER, which the default-arguments constructor takes.
        val constructorRef = this.constructorRef ?: PointGroupingResponseDto::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return constructorRef.newInstance(
                id,
                label,
                type,
                points,
                monetary,
                color,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PointGroupingResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("points")
        intAdapter.toJson(writer, value_.points)
        writer.name("monetary")
        intAdapter.toJson(writer, value_.monetary)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.endObject()
    }
}
