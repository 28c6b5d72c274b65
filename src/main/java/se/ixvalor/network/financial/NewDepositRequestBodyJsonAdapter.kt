/*
 * Reads and writes NewDepositRequestBody, where successUrl and failUrl are required and amount may
 * be absent. fromJson records in mask1 whether amount was read. It then calls the primary
 * constructor, or, if amount is missing, the defaults constructor found by reflection and cached
 * in constructorRef.
 */
package se.ixvalor.network.financial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class NewDepositRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<NewDepositRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "successUrl", "failUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "successUrl")

  /**
   * The constructor is cached after the first fallback lookup; volatile makes a reference stored
   * by one thread visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<NewDepositRequestBody>? = null

  override fun fromJson(reader: JsonReader): NewDepositRequestBody {
    var amount: Int = 0
    var successUrl: String? = null
    var failUrl: String? = null
    // Each set bit marks a parameter to fill from its default. -1 starts with every bit set, and
    // only bit 0, for amount, is ever cleared.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
              reader)
          // Clears bit 0: -1 and -2 gives -2, because 0xfffffffe is a Long literal that toInt
          // turns into -2.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        // A URL that is present but null fails here with unexpectedNull; a missing one fails after
        // the loop with missingProperty.
        1 -> successUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("successUrl",
            "successUrl", reader)
        2 -> failUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("failUrl",
            "failUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask1 equals -2 only when amount was read, so no default is needed.
    if (mask1 == 0xfffffffe.toInt()) {
      // All parameters with default values are set, construct directly.
      return NewDepositRequestBody(
          amount = amount,
          successUrl = successUrl ?: throw Util.missingProperty("successUrl", "successUrl", reader),
          failUrl = failUrl ?: throw Util.missingProperty("failUrl", "failUrl", reader)
      )
    }
    else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<NewDepositRequestBody> = this.constructorRef ?:
          NewDepositRequestBody::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing arguments are the mask, whose bit 0 stays set so the constructor uses
      // amount's default, and null for the marker parameter.
      return localConstructor.newInstance(
          amount,
          successUrl ?: throw Util.missingProperty("successUrl", "successUrl", reader),
          failUrl ?: throw Util.missingProperty("failUrl", "failUrl", reader),
          mask1,
          null
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: NewDepositRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    // amount is boxed because intAdapter takes an Int object.
    intAdapter.toJson(writer, Integer.valueOf(value_.amount))
    writer.name("successUrl")
    stringAdapter.toJson(writer, value_.successUrl)
    writer.name("failUrl")
    stringAdapter.toJson(writer, value_.failUrl)
    writer.endObject()
  }

  override fun toString(): String {
    val result = StringBuilder(
        43)
    result.append("GeneratedJsonAdapter(").append("NewDepositRequestBody").append(')')
    return result.toString()
  }
}
