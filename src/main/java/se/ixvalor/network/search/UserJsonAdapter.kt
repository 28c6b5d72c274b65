/*
 * Reads and writes User as a JSON object with the keys dyid, dyid_server and
 * active_consent_accepted. Because the consent field has a default in User, fromJson tracks in a
 * bit mask whether that key appeared. If it did, the primary constructor runs directly. If not, a
 * reflected constructor receives the mask so Kotlin fills in the default. That constructor is
 * looked up on first need and kept in a volatile field for later calls.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<User>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dyid",
      "dyid_server", "active_consent_accepted")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "dyid")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "active_consent_accepted")

  /**
   * Concurrent first calls may each look the constructor up and store it, and volatile makes the
   * stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<User>? = null

  override fun fromJson(reader: JsonReader): User {
    reader.beginObject()
    var dyid: String? = null
    var dyidServer: String? = null
    var activeConsentAccepted: Boolean? = null
    // All bits set means every defaulted parameter is still unset; bit 2, value 4, stands for
    // active_consent_accepted, the third constructor parameter.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dyid = stringAdapter.fromJson(reader)
        1 -> dyidServer = stringAdapter.fromJson(reader)
        2 -> { 
          activeConsentAccepted = booleanAdapter.fromJson(reader)
          // This marks the flag as supplied even when its JSON value is null. Example: -1 and the
          // inverse of 4 gives 0xfffffffb, the value tested after the loop.
          mask = mask and (0x4.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask == 0xfffffffb.toInt()) {
      // Every parameter with a default was read, so the primary constructor can be used.
        return User(
            dyid = dyid,
            dyid_server = dyidServer,
            active_consent_accepted = activeConsentAccepted
      )
    }
    // The parameter types must match the default-arguments constructor: the three fields in order,
    // then the Int mask, then the marker.
    val constructorRef = this.constructorRef ?: User::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, Boolean::class.javaObjectType,  Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java).also {
          this.constructorRef = it 
        }
    // With bit 2 still set, the constructor ignores the passed null for the consent flag and uses
    // the default true.
    return constructorRef.newInstance(dyid, dyidServer, activeConsentAccepted, mask,
    null)
  }

  override fun toJson(writer: JsonWriter, value: User?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dyid")
    stringAdapter.toJson(writer, value.dyid)
    writer.name("dyid_server")
    stringAdapter.toJson(writer, value.dyid_server)
    writer.name("active_consent_accepted")
    booleanAdapter.toJson(writer, value.active_consent_accepted)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("User").append(')')
  }
}
