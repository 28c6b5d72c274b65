/*
 * Plain price-display holder with no Parcel support, where only promoType must be given and every
 * other field defaults to null, empty or false.
 */
package app.commerce.model

data class PriceSplash (
    var price: Double? = null,
    var priceDecimal: Int? = null,
    var unit: String? = null,
    var promoLimitations: List<String> = emptyList(),
    var discountPercent: Double? = null,
    var isMemberPrice: Boolean = false,
    val amount: Int? = null,
    val forAmount: Int? = null,
    val promoType: DiscountType2
) {
}
