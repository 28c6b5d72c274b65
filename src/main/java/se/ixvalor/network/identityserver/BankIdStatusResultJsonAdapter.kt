/*
 * Maps BankIdStatusResult to and from JSON across nine keys. fromJson fills nullable locals in
 * whatever order keys arrive and performs no required-field checks. It skips unknown names and
 * builds the result after endObject. toJson writes all nine keys in a fixed order. One boxed Int
 * adapter serves progress and errorCode, and one String adapter serves the other seven fields.
 */
package se.ixvalor.network.identityserver

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BankIdStatusResultJsonAdapter(moshi: Moshi) : JsonAdapter<BankIdStatusResult>() {
    /**
     * The position of each name is its selectName index, 0 for progress up to 8 for authGrantCode;
     * the when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "progress",
        "progressDescription",
        "givenName",
        "surName",
        "name",
        "ipAddress",
        "checksum",
        "errorCode",
        "authGrantCode"
    )
    /**
     * Boxed Integer via javaObjectType lets progress and errorCode stay null; the "progress" name
     * only labels the adapter, which errorCode also uses.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "progress")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "progressDescription")
    override fun fromJson(reader: JsonReader): BankIdStatusResult {
        reader.beginObject()
        var progress: Int? = null
        var progressDescription: String? = null
        var givenName: String? = null
        var surName: String? = null
        var name: String? = null
        var ipAddress: String? = null
        var checksum: String? = null
        var errorCode: Int? = null
        var authGrantCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value; null or absent values stay null,
                // and progress is checked only later by toValidated.
                0 -> progress = integerAdapter.fromJson(reader)
                1 -> progressDescription = stringAdapter.fromJson(reader)
                2 -> givenName = stringAdapter.fromJson(reader)
                3 -> surName = stringAdapter.fromJson(reader)
                4 -> name = stringAdapter.fromJson(reader)
                5 -> ipAddress = stringAdapter.fromJson(reader)
                6 -> checksum = stringAdapter.fromJson(reader)
                7 -> errorCode = integerAdapter.fromJson(reader)
                8 -> authGrantCode = stringAdapter.fromJson(reader)
                -1 -> {
                    // -1 means the name is not in options; it is skipped without being consumed by
                    // selectName, so both calls are needed.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BankIdStatusResult(
            progress = progress,
            progressDescription = progressDescription,
            givenName = givenName,
            surName = surName,
            name = name,
            ipAddress = ipAddress,
            checksum = checksum,
            errorCode = errorCode,
            authGrantCode = authGrantCode
        )
    }

    override fun toJson(writer: JsonWriter, result: BankIdStatusResult?) {
        // Only non-null values are handled; callers needing null must wrap the adapter with
        // nullSafe.
        if (result == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("progress")
        integerAdapter.toJson(writer, result.progress)
        writer.name("progressDescription")
        stringAdapter.toJson(writer, result.progressDescription)
        writer.name("givenName")
        stringAdapter.toJson(writer, result.givenName)
        writer.name("surName")
        stringAdapter.toJson(writer, result.surName)
        writer.name("name")
        stringAdapter.toJson(writer, result.name)
        writer.name("ipAddress")
        stringAdapter.toJson(writer, result.ipAddress)
        writer.name("checksum")
        stringAdapter.toJson(writer, result.checksum)
        writer.name("errorCode")
        integerAdapter.toJson(writer, result.errorCode)
        writer.name("authGrantCode")
        stringAdapter.toJson(writer, result.authGrantCode)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 40 is 21 prefix characters, 18 of "BankIdStatusResult" and 1 parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("BankIdStatusResult").append(')')
        }
    }
}
