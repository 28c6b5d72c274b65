/*
 * Converts StoreNearSearchWrapper to and from a JSON object with four numeric keys. Reading
 * gathers values into locals and records in a bitmask which keys appeared. It then builds the
 * object directly if all four were seen, or otherwise through the reflective defaults constructor,
 * which is cached in constructorRef. Writing always emits all four keys in a fixed order.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class StoreNearSearchWrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<StoreNearSearchWrapper>() {
  private val options: Options = Options.of("wgs84Lat", "wgs84Long", "radius", "storeAmount")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "wgs84Lat")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "radius")

  @Volatile
  private var constructorRef: Constructor<StoreNearSearchWrapper>? = null

  override fun fromJson(reader: JsonReader): StoreNearSearchWrapper {
    var wgs84Lat: Double = 0.0
    var wgs84Long: Double = 0.0
    var radius: Int = 0
    var storeAmount: Int = 0
    // Bit n is cleared once field n has been read
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Any null result throws the exception built by Util.unexpectedNull, so none of the four
          // properties can end up null.
          wgs84Lat = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("wgs84Lat", "wgs84Lat", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          wgs84Long = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("wgs84Long", "wgs84Long", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          radius = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("radius", "radius", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          storeAmount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("storeAmount", "storeAmount", reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 has bits 0 to 3 clear, meaning all four keys were read. For example, reading only
    // wgs84Lat and radius leaves -1 and ~1 and ~4 = -6, so the defaults path runs.
    if (mask0 == -16) {
      return StoreNearSearchWrapper(wgs84Lat, wgs84Long, radius, storeAmount)
    }
    // Some fields were absent: let the synthetic defaults constructor fill them in
    val localConstructor: Constructor<StoreNearSearchWrapper> = this.constructorRef
        ?: StoreNearSearchWrapper::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
            Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set bits in mask0 tell the constructor which arguments to replace with declared defaults. In
    // the -6 case, wgs84Long and storeAmount become 0.0 and 0; the trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(wgs84Lat, wgs84Long, radius, storeAmount, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: StoreNearSearchWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("wgs84Lat")
    doubleAdapter.toJson(writer, value.wgs84Lat)
    writer.name("wgs84Long")
    doubleAdapter.toJson(writer, value.wgs84Long)
    writer.name("radius")
    intAdapter.toJson(writer, value.radius)
    writer.name("storeAmount")
    intAdapter.toJson(writer, value.storeAmount)
    writer.endObject()
  }

  override fun toString(): String {
    // 44 = 21 + 22 + 1, the exact output length.
    return StringBuilder(44).append("GeneratedJsonAdapter(").append("StoreNearSearchWrapper")
        .append(')').toString()
  }
}
