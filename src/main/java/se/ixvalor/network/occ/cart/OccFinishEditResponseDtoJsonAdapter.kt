/*
 * Reads and writes OccFinishEditResponseDto as a JSON object through Moshi's streaming reader and
 * writer. The three string keys share one string adapter, and the errors array goes through a list
 * adapter that reads each element with the adapter Moshi resolves for
 * OccFinishEditRequestErrorDto. Keys absent from the input leave their fields null, so
 * OccFinishEditResponseDto.toModel decides whether the result is usable.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OccFinishEditResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OccFinishEditResponseDto>() {
    override fun fromJson(reader: JsonReader): OccFinishEditResponseDto {
        var paymentId: String? = null
        var token: String? = null
        var transactionCode: String? = null
        var errors: List<OccFinishEditRequestErrorDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the order of names in options: paymentId 0, token 1,
            // transactionCode 2, errors 3.
            when (reader.selectName(options)) {
                0 -> paymentId = stringAdapter.fromJson(reader)
                1 -> token = stringAdapter.fromJson(reader)
                2 -> transactionCode = stringAdapter.fromJson(reader)
                3 -> errors = listOfOccFinishEditRequestErrorDtoAdapter.fromJson(reader)
                -1 -> {
                    // An unrecognised key is skipped together with its whole value, including
                    // nested arrays or objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OccFinishEditResponseDto(
            paymentId = paymentId,
            token = token,
            transactionCode = transactionCode,
            errors = errors
        )
    }

    override fun toJson(writer: JsonWriter, value_: OccFinishEditResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentId")
        stringAdapter.toJson(writer, value_.paymentId)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("transactionCode")
        stringAdapter.toJson(writer, value_.transactionCode)
        writer.name("errors")
        listOfOccFinishEditRequestErrorDtoAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    /**
     * A capacity of 46 fits the text exactly: 21 for the prefix, 24 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("OccFinishEditResponseDto").append(')')
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of("paymentId", "token", "transactionCode", "errors")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "paymentId"
    )

    /**
     * The parameterized List type lets Moshi pick an adapter for a list of error DTOs rather than
     * a raw list.
     */
    private val listOfOccFinishEditRequestErrorDtoAdapter:
            JsonAdapter<List<OccFinishEditRequestErrorDto>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            OccFinishEditRequestErrorDto::class.java
        ),
        emptySet(), "errors"
    )
}
