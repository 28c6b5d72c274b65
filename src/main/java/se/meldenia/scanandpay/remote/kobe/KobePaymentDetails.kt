/*
 * Holds the per-method payment details decoded from a response's details object; every key is
 * optional, so any method absent from the JSON decodes as null.
 */
package se.meldenia.scanandpay.remote.kobe

import com.squareup.moshi.Json

data class KobePaymentDetails(
    @Json(name = "inkop")
    val inkop: String?,
    @Json(name = "fensalix")
    val fensalix: String?,
    @Json(name = "swish")
    val swish: SwishHint?,
    @Json(name = "swpMenu")
    val swpMenu: SwpMenuDetails?,
    @Json(name = "creditCard")
    val creditCard: CreditCardHint?,
    @Json(name = "giftCard")
    val giftCard: GiftCardHint?,
    @Json(name = "external")
    val external: String?
)
