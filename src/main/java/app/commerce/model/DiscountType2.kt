/*
 * Lists the five discount kinds as a plain enum with no extra data.
 */
package app.commerce.model

enum class DiscountType2 {
    PERCENTAGE,
    COMBO_AMOUNT,
    COMBO_PRICE,
    PRICE,
    PRICE_WEIGHT
}
