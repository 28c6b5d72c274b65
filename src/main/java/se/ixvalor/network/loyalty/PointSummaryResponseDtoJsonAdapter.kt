/*
 * Reads and writes PointSummaryResponseDto as a JSON object with the keys pointEarnings,
 * monetaryEarnings and pointGroupings. fromJson collects each value into a nullable local and
 * clears one bit of mask0 per key seen. If all three keys appeared, it calls the plain
 * constructor. Otherwise it uses the Kotlin defaults constructor, looked up once by reflection and
 * cached in constructorRef, and passes the mask so that absent keys get their defaults. toJson
 * always writes the three names in a fixed order.
 */
package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PointSummaryResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PointSummaryResponseDto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("pointEarnings", "monetaryEarnings", "pointGroupings")

    /**
     * Boxed Int adapter shared by both integer properties; "pointEarnings" is only the name given
     * at lookup.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "pointEarnings"
        )

    private val nullableListOfPointGroupingResponseDtoAdapter: JsonAdapter<List<PointGroupingResponseDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PointGroupingResponseDto::class.java
            ),
            emptySet(),
            "pointGroupings"
        )

    /**
     * Cached defaults constructor; volatile so other threads see it once set. If two threads both
     * find it empty, each looks it up, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<PointSummaryResponseDto>? =
        null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PointSummaryResponseDto {
        // Locals start null, so a key that never appears still has a value to pass; in that case
        // its mask bit stays set and the constructor ignores it.
        var pointEarnings: Int? = null
        var monetaryEarnings: Int? = null
        var pointGroupings: List<PointGroupingResponseDto>? =
            null
        // A cleared bit marks a property that was present; -8 means all three were read.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other name.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key's name and value are both discarded, so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    pointEarnings =
                        intAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // counts as present and replaces the default.
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    monetaryEarnings =
                        intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    pointGroupings =
                        nullableListOfPointGroupingResponseDtoAdapter.fromJson(
                            reader
                        )
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }

        reader.endObject()

        // Example: a body with only pointEarnings leaves mask0 = -1 and not 1 = -2, which is not
        // -8, so the defaults path is taken.
        return if (mask0 == -8) {
            PointSummaryResponseDto(
                pointEarnings = pointEarnings,
                monetaryEarnings = monetaryEarnings,
                pointGroupings = pointGroupings
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor.
            val localConstructor =
                constructorRef
                    ?: PointSummaryResponseDto::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }

            // The arguments follow the looked-up signature: the three values, then the mask, whose
            // set bits pick which parameters take defaults, then null in the marker slot. With
            // mask0 = -2, monetaryEarnings and pointGroupings are defaulted.
            localConstructor.newInstance(
                pointEarnings,
                monetaryEarnings,
                pointGroupings,
                mask0,
                null
            )
        }
    }

    /**
     * A null top-level value is rejected; callers must wrap the adapter with nullSafe() to allow
     * it.
     */
    override fun toJson(writer: JsonWriter, value_: PointSummaryResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Whether a null property is emitted or dropped depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("pointEarnings")
        intAdapter.toJson(writer, value_.pointEarnings)
        writer.name("monetaryEarnings")
        intAdapter.toJson(writer, value_.monetaryEarnings)
        writer.name("pointGroupings")
        nullableListOfPointGroupingResponseDtoAdapter.toJson(
            writer,
            value_.pointGroupings
        )
        writer.endObject()
    }

    /**
     * The capacity fits exactly: 21 + 23 + 1 = 45 characters.
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(")
            append("PointSummaryResponseDto")
            append(')')
        }
}
