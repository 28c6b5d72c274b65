/*
 * Moshi adapter that maps AuthenticationStatus to and from JSON by comparing the incoming string
 * with each constant's jsonValue, in declaration order.
 */
package se.meldenia.scanandpay.remote.authentication

import com.google.gson.JsonParseException
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class AuthenticationJsonAdapter {

    @FromJson
    fun fromJson(authenticationStatus: String): AuthenticationStatus {
        AuthenticationStatus.values().forEach {
            if (it.jsonValue == authenticationStatus) return it
        }

        // The match is exact and case-sensitive, so an unknown string fails parsing instead of
        // producing null.
        throw JsonParseException("Could not find matching AuthenticationStatus enum: $authenticationStatus")
    }

    @ToJson
    fun toJson(authenticationStatus: AuthenticationStatus): String = authenticationStatus.jsonValue
}
