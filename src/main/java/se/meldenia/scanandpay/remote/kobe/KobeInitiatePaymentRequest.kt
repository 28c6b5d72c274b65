/*
 * Holds the body of a payment initiation call, serialized by Moshi under the given JSON names.
 * Three factories build it for SWP menu, gift card and zero payments. Each one tags the initiator
 * as ORDER with the caller's order reference as id and leaves storeLedgerId null. They differ only
 * in payment type and in which hints they fill.
 */
package se.meldenia.scanandpay.remote.kobe

import com.squareup.moshi.Json

import java.math.BigDecimal

data class KobeInitiatePaymentRequest(
    @Json(name = "amountInclVat") val amountInclVat: BigDecimal,
    @Json(name = "initiatorId") val initiatorId: InitiatorId,
    @Json(name = "hints") val hints: PaymentHints?,
    @Json(name = "type") val type: KobePaymentType,
    @Json(name = "storeLedgerId") val storeLedgerId: String?,
) {
    companion object {
        fun swpMenuPurchase(
            amountInclVat: BigDecimal,
            extendaOrderReference: String,
            termsOfServiceUrl: String?,
            kobeBaseURL: String
        ) = KobeInitiatePaymentRequest(
            amountInclVat = amountInclVat,
            initiatorId = InitiatorId(
                externalPart = "ORDER",
                id = extendaOrderReference
            ),
            hints = PaymentHints(
                null,
                TokenizationHint(
                    tokenizePayment = null,
                    paymentToken = null,
                    cardBrand = null,
                ),
                null,
                null,
                SwpMenuHint(
                    cancelUrl = "$kobeBaseURL://cancel-payment/",
                    completeUrl = "$kobeBaseURL://complete-payment/",
                    paymentUrl = "$kobeBaseURL://payment/",
                    userAgent = "ScanAndPay",
                    hostUrls = listOf("https://www.store.example/"),
                    termsOfServiceUrl = termsOfServiceUrl,
                )
            ),
            type = KobePaymentType.SWP_MENU,
            storeLedgerId = null,
        )

        /**
         * Sends the card number as the product code, typed CARDNUMBER, marked DIGITAL and for
         * direct payment. Only the gift card hint slot is filled.
         */
        fun giftCardRequest(
            giftCardNumber: String,
            amountInclVat: BigDecimal,
            extendaOrderReference: String,
        ) = KobeInitiatePaymentRequest(
            amountInclVat = amountInclVat,
            initiatorId = InitiatorId(
                externalPart = "ORDER",
                id = extendaOrderReference
            ),
            hints = PaymentHints(
                null,
                null,
                null,
                GiftCardHint(
                    productCodeType = "CARDNUMBER",
                    productCode = giftCardNumber,
                    giftcardType = "DIGITAL",
                    directPayment = true,
                ),
                null
            ),
            type = KobePaymentType.GIFT_CARD,
            storeLedgerId = null,
        )

        /**
         * Sends no hints at all. The amount is passed through as given and is not forced to zero
         * here.
         */
        fun zeroRequest(
            amountInclVat: BigDecimal,
            extendaOrderReference: String,
        ) = KobeInitiatePaymentRequest(
            amountInclVat = amountInclVat,
            initiatorId = InitiatorId(
                externalPart = "ORDER",
                id = extendaOrderReference
            ),
            hints = null,
            type = KobePaymentType.ZERO,
            storeLedgerId = null,
        )
    }
}
