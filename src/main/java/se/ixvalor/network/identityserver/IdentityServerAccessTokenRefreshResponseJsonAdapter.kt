/*
 * Reads and writes IdentityServerAccessTokenRefreshResponse as a JSON object with the server's
 * snake_case keys, each optional and nullable. fromJson fills locals by matched index and builds
 * the response after endObject, so a missing or null key just leaves that field null. No field is
 * checked here; the access-token check happens in toTokenModel. toJson writes all five keys in a
 * fixed order, with null for empty fields.
 */
package se.ixvalor.network.identityserver

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IdentityServerAccessTokenRefreshResponseJsonAdapter(
        moshi: Moshi) : JsonAdapter<IdentityServerAccessTokenRefreshResponse>() {
    /**
     * The index of each name selects the branch in fromJson: id_token 0, access_token 1,
     * refresh_token 2, expires_in 3, token_type 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id_token", "access_token",
            "refresh_token", "expires_in", "token_type")

    /**
     * This one adapter is typed String? and serves all four string fields, so JSON nulls pass
     * through without error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "idToken")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "expiresIn")


    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "IdentityServerAccessTokenRefreshResponse" + ')'.toString()
    }

    override fun fromJson(reader: JsonReader): IdentityServerAccessTokenRefreshResponse {
        var idToken: String? = null
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresIn: Int? = null
        var tokenType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idToken = stringAdapter.fromJson(reader)
                1 -> accessToken = stringAdapter.fromJson(reader)
                2 -> refreshToken = stringAdapter.fromJson(reader)
                // expires_in is read as a JSON number into a boxed Int, so a value such as 3600
                // becomes expiresIn = 3600 and null stays null.
                3 -> expiresIn = nullableIntAdapter.fromJson(reader)
                4 -> tokenType = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IdentityServerAccessTokenRefreshResponse(
                idToken = idToken,
                accessToken = accessToken,
                refreshToken = refreshToken,
                expiresIn = expiresIn,
                tokenType = tokenType
        )
    }

    override fun toJson(writer: JsonWriter, response: IdentityServerAccessTokenRefreshResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id_token")
        stringAdapter.toJson(writer, response.idToken)
        writer.name("access_token")
        stringAdapter.toJson(writer, response.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, response.refreshToken)
        writer.name("expires_in")
        nullableIntAdapter.toJson(writer, response.expiresIn)
        writer.name("token_type")
        stringAdapter.toJson(writer, response.tokenType)
        writer.endObject()
    }
}
