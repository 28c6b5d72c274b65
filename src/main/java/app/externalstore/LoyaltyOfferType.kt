/*
 * Lists a fixed set of loyalty offer kinds as a plain enum with no extra data.
 */
package app.externalstore

enum class LoyaltyOfferType {
    VALUE_CODE_EMAIL,
    VALUE_CODE_SMS,
    DIGITAL_RECEIPT,
    GIFT_CERTIFICATE,
    OFFER_PROPOSITION,
    SAS_EURO_BONUS,
    VALUE_CODE,
    CHOICE_HOTEL
}
