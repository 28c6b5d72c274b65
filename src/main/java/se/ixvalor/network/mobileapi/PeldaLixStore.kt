/*
 * Holds one offer store and copies its three fields, positionally and unchanged, into the app
 * store model.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PeldaLixStore(
  val Name: String?,
  val ConceptID: String?,
  val LedgerAccountNo: Int?,

  ) {

  fun toDataStore() = app.offer.PeldaLixStore(Name, ConceptID, LedgerAccountNo)
}
