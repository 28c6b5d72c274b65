/*
 * Converts BigDecimal values to and from JSON for Moshi and writes them in plain notation. It
 * reads strings or numbers alike and maps a JSON null both ways.
 */
package se.meldenia.scanandpay.remote.components.jsonadapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.math.BigDecimal

/**
 * JSON adapter for moshi that never serializes big decimal to scientific notation.
 */
class BigDecimalJsonAdapter : JsonAdapter<BigDecimal>() {

    @FromJson
    override fun fromJson(reader: JsonReader): BigDecimal? {
        // A null token must be consumed with nextNull so the reader moves past it; otherwise
        // nextString reads a string or numeric token as text for the BigDecimal constructor.
        return if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<BigDecimal>()
        else BigDecimal(reader.nextString())
    }

    @ToJson
    override fun toJson(writer: JsonWriter, decimal: BigDecimal?) {
        if (decimal == null) writer.nullValue()
        else writer.valueSink().also {
            it.writeUtf8(decimal.toPlainString())
            it.close()
        }
    }
}
