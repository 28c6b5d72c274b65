/*
 * Converts AutoDepositInfo to and from a JSON object with the keys status, amount and depositDate,
 * using one value adapter per key that is fetched from the Moshi instance once, at construction.
 * fromJson reads the pairs in any order and keeps the last value seen for a repeated key. It
 * builds the result from whatever it found, so absent keys stay null. toJson writes all three keys
 * in a fixed order and throws on a null value.
 */
package se.ixvalor.network.financial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import domain.AutoDepositStatus
import java.io.IOException

class AutoDepositInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AutoDepositInfo>() {
    /**
     * selectName returns a name's index in this list, so the branches 0, 1 and 2 in fromJson must
     * stay in the same order as these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "amount", "depositDate")

    private val statusAdapter: JsonAdapter<AutoDepositStatus>
    private val amountAdapter: JsonAdapter<Double?>
    private val depositDateAdapter: JsonAdapter<String?>

    init {
        val annotations = emptySet<Annotation>()
        statusAdapter = moshi.adapter(AutoDepositStatus::class.java, annotations, "status")
        amountAdapter = moshi.adapter(Double::class.javaObjectType, annotations, "amount")
        depositDateAdapter = moshi.adapter(String::class.java, annotations, "depositDate")
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AutoDepositInfo? {
        reader.beginObject()
        var status: AutoDepositStatus? = null
        var amount: Double? = null
        var depositDate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = statusAdapter.fromJson(reader)
                }
                1 -> {
                    amount = amountAdapter.fromJson(reader)
                }
                2 -> {
                    depositDate = depositDateAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched key, and skipValue then discards its whole
                    // value, nested objects included, so the loop stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent or null status reaches the constructor as null; this adapter does not reject
        // it.
        return AutoDepositInfo(status, amount, depositDate)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: AutoDepositInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.name("depositDate")
        depositDateAdapter.toJson(writer, value.depositDate)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("AutoDepositInfo").append(')')
        }
    }
}
