/*
 * Reads and writes EngagementTransaction as a JSON object of seven keys, using three value
 * adapters fetched from Moshi once, in the constructor. One string adapter serves displayText,
 * date, name and type; one boolean adapter serves isOld and isPurchase; a double adapter serves
 * amount. fromJson accepts the keys in any order, skips unknown ones and leaves absent fields
 * null. toJson writes every key in the order of the options list and throws on a null value.
 */
package se.ixvalor.network.financial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class EngagementTransactionJsonAdapter(moshi: Moshi) : JsonAdapter<EngagementTransaction>() {
    /**
     * selectName returns a name's position in this list, so the branches 0 to 6 in fromJson depend
     * on this exact order. Adding a key means adding both a name here and a branch there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "displayText", "amount", "date", "name", "isOld", "isPurchase", "type"
    )

    private val stringAdapter: JsonAdapter<String?>
    private val amountAdapter: JsonAdapter<Double?>
    private val booleanAdapter: JsonAdapter<Boolean?>

    init {
        val annotations = emptySet<Annotation>()
        stringAdapter = moshi.adapter(String::class.java, annotations, "displayText")
        amountAdapter = moshi.adapter(Double::class.javaObjectType, annotations, "amount")
        // The boxed java.lang types are looked up because the target fields are nullable, and a
        // primitive type could not carry null.
        booleanAdapter = moshi.adapter(Boolean::class.javaObjectType, annotations, "isOld")
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): EngagementTransaction? {
        reader.beginObject()
        var displayText: String? = null
        var amount: Double? = null
        var date: String? = null
        var name: String? = null
        var isOld: Boolean? = null
        var isPurchase: Boolean? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> displayText = stringAdapter.fromJson(reader)
                1 -> amount = amountAdapter.fromJson(reader)
                // date stays a raw string here; it is parsed only later, in
                // EngagementTransaction.toTransaction.
                2 -> date = stringAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader)
                4 -> isOld = booleanAdapter.fromJson(reader)
                5 -> isPurchase = booleanAdapter.fromJson(reader)
                6 -> type = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EngagementTransaction(displayText, amount, date, name, isOld, isPurchase, type)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: EngagementTransaction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayText")
        stringAdapter.toJson(writer, value.displayText)
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("isOld")
        booleanAdapter.toJson(writer, value.isOld)
        writer.name("isPurchase")
        booleanAdapter.toJson(writer, value.isPurchase)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) { append("GeneratedJsonAdapter(").append("EngagementTransaction").append(')') }
    }
}
