/*
 * Converts IdentityServerAccessTokenResponse to and from a JSON object with snake_case keys for
 * Moshi. fromJson walks the object once, matches each key against options and hands its value to
 * the String or boxed Int delegate, then builds the response from whatever it found. toJson writes
 * the four keys back in a fixed order through the same delegates, which are looked up from the
 * Moshi instance once, at construction.
 */
package se.ixvalor.network.identityserver

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class IdentityServerAccessTokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IdentityServerAccessTokenResponse>() {
  /**
   * selectName returns a key's position in this list, so access_token is 0 up to token_type at 3,
   * and the when branches in fromJson must stay in step with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "access_token",
    "refresh_token",
    "expires_in",
    "token_type",
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accessToken")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "expiresIn")

  /**
   * A key that never appears leaves its field null, and a repeated key keeps the last value read.
   */
  public override fun fromJson(reader: JsonReader): IdentityServerAccessTokenResponse {
    var accessToken: String? = null
    var refreshToken: String? = null
    var expiresIn: Int? = null
    var tokenType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader)
        1 -> refreshToken = stringAdapter.fromJson(reader)
        2 -> expiresIn = integerAdapter.fromJson(reader)
        3 -> tokenType = stringAdapter.fromJson(reader)
        // Unknown name: skip it together with its value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IdentityServerAccessTokenResponse(
        accessToken = accessToken,
        refreshToken = refreshToken,
        expiresIn = expiresIn,
        tokenType = tokenType
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: IdentityServerAccessTokenResponse?) {
    if (`value` == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.name("expires_in")
    integerAdapter.toJson(writer, value.expiresIn)
    writer.name("token_type")
    stringAdapter.toJson(writer, value.tokenType)
    writer.endObject()
  }

  /**
   * 55 is the exact length of the result: 21 characters for the prefix, 33 for the type name and 1
   * for the bracket.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("IdentityServerAccessTokenResponse")
      append(')')
    }
}
