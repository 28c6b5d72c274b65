/*
 * Body for adding an item to a receipt. Moshi writes extendaKeyType under the JSON name keyType,
 * and id and quantity default to null.
 */
package se.meldenia.scanandpay.remote.extenda.service.requests

import com.squareup.moshi.Json
import se.meldenia.scanandpay.remote.extenda.service.ExtendaKeyType

data class AddProductToReceiptRequest(
    val id: Int? = null,
    val noOfItems: Int,
    val quantity: Double? = null,
    val key: String,
    @Json(name = "keyType")
    val extendaKeyType: ExtendaKeyType
)
