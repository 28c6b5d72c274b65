/*
 * Maps BankIdAuthenticateResult to and from JSON. All three fields are nullable, so fromJson never
 * rejects missing or null values. Any absent key simply stays null, which leaves the
 * required-field decision to toAuthRequest on the result. Both string fields share one String
 * adapter.
 */
package se.ixvalor.network.identityserver

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BankIdAuthenticateResultJsonAdapter(moshi: Moshi) : JsonAdapter<BankIdAuthenticateResult>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("orderRef", "autostartToken", "errorCode")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "orderRef")
    /**
     * Using javaObjectType asks for boxed Integer, so a JSON null or missing errorCode can be held
     * as null rather than forced to a primitive int.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "errorCode")
    override fun fromJson(reader: JsonReader): BankIdAuthenticateResult {
        reader.beginObject()
        var orderRef: String? = null
        var autostartToken: String? = null
        var errorCode: Int? = null
        while (reader.hasNext()) {
            // Indexes follow the options order: 0 orderRef, 1 autostartToken, 2 errorCode; any
            // other name yields -1.
            when (reader.selectName(options)) {
                0 -> orderRef = stringAdapter.fromJson(reader)
                1 -> autostartToken = stringAdapter.fromJson(reader)
                2 -> errorCode = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BankIdAuthenticateResult(orderRef, autostartToken, errorCode)
    }

    override fun toJson(writer: JsonWriter, result: BankIdAuthenticateResult?) {
        if (result == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderRef")
        stringAdapter.toJson(writer, result.orderRef)
        writer.name("autostartToken")
        stringAdapter.toJson(writer, result.autostartToken)
        writer.name("errorCode")
        // Every key is written, including those whose value is null.
        integerAdapter.toJson(writer, result.errorCode)
        writer.endObject()
    }

    /**
     * The capacity 46 is 21 prefix characters, 24 of "BankIdAuthenticateResult" and 1 parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("BankIdAuthenticateResult").append(')')
    }
}
