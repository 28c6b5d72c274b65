/*
 * Converts ProductPromotionRequest to and from a JSON object with the keys customData,
 * resultsOptions, session and user, using one Moshi adapter per field. fromJson reads the keys in
 * any order into locals and records in a bit mask whether customData appeared. It then builds the
 * request in one of two ways. If customData was read, it calls the normal constructor. Otherwise
 * it calls the Kotlin default-arguments constructor, found by reflection and cached in
 * constructorRef. toJson writes all four names in a fixed order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductPromotionRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductPromotionRequest>() {
  /**
   * Key order here fixes the indexes that selectName returns in fromJson: 0 is customData and 3 is
   * user.
   */
  private val options = JsonReader.Options.of("customData", "resultsOptions", "session", "user")

  private val customDataAdapter = moshi.adapter<ProductPromotionCustomData>(ProductPromotionCustomData::class.java, emptySet(),
      "customData")

  private val resultsOptionsAdapter = moshi.adapter<EntityCollectionParameters>(EntityCollectionParameters::class.java,
      emptySet(), "resultsOptions")

  private val sessionAdapter = moshi.adapter<Session>(Session::class.java, emptySet(), "session")

  private val userAdapter = moshi.adapter<User>(User::class.java, emptySet(), "user")

  @Volatile
  private var constructorRef: Constructor<ProductPromotionRequest>? = null

  override fun fromJson(reader: JsonReader): ProductPromotionRequest {
    var localCustomData: ProductPromotionCustomData? = null
    var localResultsOptions: EntityCollectionParameters? = null
    var localSession: Session? = null
    var localUser: User? = null
    // Every bit starts set. Reading customData clears bit 0, so -1 means customData never
    // appeared, and 0xfffffffe (-2) means it did.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          localCustomData = customDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // A resultsOptions key with an explicit JSON null fails here. If the key is absent, the
        // check after the loop fails instead, with a missing-property error.
        1 -> localResultsOptions = resultsOptionsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("resultsOptions", "resultsOptions", reader)
        // session and user accept JSON null. If a key appears twice, the later value wins.
        2 -> localSession = sessionAdapter.fromJson(reader)
        3 -> localUser = userAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals -2 only when customData was read. In that case every argument is known and
    // no defaults are needed.
    if (mask0 == 0xfffffffe.toInt()) {
      return ProductPromotionRequest(
          customData = localCustomData,
          resultsOptions = localResultsOptions ?: throw Util.missingProperty("resultsOptions",
              "resultsOptions", reader),
          session = localSession,
          user = localUser
      )
    } else {
      // Bit 0 is still set, so the constructor applies customData's declared default. The trailing
      // null fills the DefaultConstructorMarker parameter.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ProductPromotionRequest::class.java.getDeclaredConstructor(ProductPromotionCustomData::class.java, EntityCollectionParameters::class.java, Session::class.java, User::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
           this.constructorRef = it }
      return localConstructor.newInstance(
          localCustomData,
          localResultsOptions ?: throw Util.missingProperty("resultsOptions", "resultsOptions",
              reader),
          localSession,
          localUser,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ProductPromotionRequest?) {
    // A null request is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customData")
    customDataAdapter.toJson(writer, value.customData)
    writer.name("resultsOptions")
    resultsOptionsAdapter.toJson(writer, value.resultsOptions)
    writer.name("session")
    sessionAdapter.toJson(writer, value.session)
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.endObject()
  }

  /**
   * The capacity of 45 is the exact length: 21 characters for the prefix, 23 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ProductPromotionRequest").append(')') }
}
