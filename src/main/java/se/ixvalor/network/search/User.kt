/*
 * Carries two nullable id strings and a consent flag defaulting to true.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
  val dyid: String?,
  val dyid_server: String?,
  val active_consent_accepted: Boolean? = true
)
