package app.commerce.model

/**
 * Known promotion types; PriroVanInfo maps unknown strings to null.
 */
enum class PromoDiscountType {
    FIXED_PRICE,
    MULTI_BUY_FIXED_PRICE,
    PERCENTAGE_DISCOUNT
}
