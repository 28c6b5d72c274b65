/*
 * Maps PointBalanceV1Dto to and from a JSON object with one required balance key. fromJson rejects
 * both an explicit null and a missing key, so a returned object always carries a number. toJson
 * writes that single key back.
 */
package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PointBalanceV1DtoJsonAdapter(moshi: Moshi) : JsonAdapter<PointBalanceV1Dto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("balance")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "balance")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PointBalanceV1Dto").append(')')
    }

    override fun fromJson(reader: JsonReader): PointBalanceV1Dto {
        var balance: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "balance": null throws unexpectedNull here rather than leaving
                    // the field unset.
                    balance = doubleAdapter.fromJson(reader)
                    if (balance == null) {
                        throw Util.unexpectedNull("balance", "balance", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // balance is still null here only when no balance key appeared, so this reports a missing
        // property instead.
        if (balance == null) {
            throw Util.missingProperty("balance", "balance", reader)
        }
        return PointBalanceV1Dto(balance = balance)
    }

    override fun toJson(writer: JsonWriter, value_: PointBalanceV1Dto?) {
        // This adapter does not accept null, so a caller with a nullable value must wrap it with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("balance")
        doubleAdapter.toJson(writer, value_.balance)
        writer.endObject()
    }
}
