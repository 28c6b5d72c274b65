/*
 * Field-for-field identical to AddProductToReceiptRequest and posted to the same receipt URL, so
 * the calling method decides add versus remove.
 */
package se.meldenia.scanandpay.remote.extenda.service.requests

import com.squareup.moshi.Json
import se.meldenia.scanandpay.remote.extenda.service.ExtendaKeyType

data class RemoveFromReceiptRequest(
    val id: Int? = null,
    val noOfItems: Int,
    val quantity: Double? = null,
    val key: String,
    @Json(name = "keyType")
    val extendaKeyType: ExtendaKeyType
)
