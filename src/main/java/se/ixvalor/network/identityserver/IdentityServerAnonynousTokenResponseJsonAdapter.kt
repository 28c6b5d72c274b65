/*
 * Moshi adapter for IdentityServerAnonynousTokenResponse. fromJson reads a JSON object key by key
 * into three locals and builds the data class from them, and toJson writes the same three
 * snake_case keys back in a fixed order. One String delegate serves both access_token and
 * token_type, and a boxed Int delegate serves expires_in so that it can hold null.
 */
package se.ixvalor.network.identityserver

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class IdentityServerAnonynousTokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IdentityServerAnonynousTokenResponse>() {
  /**
   * selectName gives the index in this list, so access_token is 0, expires_in 1 and token_type 2;
   * reorder it only together with the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "access_token",
    "expires_in",
    "token_type",
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accessToken")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "expiresIn")

  /**
   * Missing keys stay null, so {"token_type":"bearer"} yields a response with only tokenType set,
   * which toToken then rejects; a repeated key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): IdentityServerAnonynousTokenResponse {
    var accessToken: String? = null
    var expiresIn: Int? = null
    var tokenType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader)
        1 -> expiresIn = integerAdapter.fromJson(reader)
        2 -> tokenType = stringAdapter.fromJson(reader)
        // Unknown name: skip it together with its value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IdentityServerAnonynousTokenResponse(
        accessToken = accessToken,
        expiresIn = expiresIn,
        tokenType = tokenType
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: IdentityServerAnonynousTokenResponse?) {
    if (`value` == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("expires_in")
    integerAdapter.toJson(writer, value.expiresIn)
    writer.name("token_type")
    stringAdapter.toJson(writer, value.tokenType)
    writer.endObject()
  }

  /**
   * 58 = 21 for the prefix + 36 for the type name + 1 for the closing bracket.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("IdentityServerAnonynousTokenResponse")
      append(')')
    }
}
