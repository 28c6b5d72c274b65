package se.meldenia.scanandpay.data.model.domain

import se.meldenia.scanandpay.util.PriceFormatter

data class Discount(
    val id: Int,
    val name: String,
    val discount: Int
) {
    /**
     * discount is held in hundredths, and dividing by 100.0 keeps the fraction, so 1250 becomes
     * 12.5 before formatting.
     */
    val formattedDiscount: String
        get() = PriceFormatter.formatPrice(discount / 100.0, showNegativePrefix = true)

    // Equality is decided by id and name only; the discount amount is not compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Discount) return false
        return id == other.id && name == other.name
    }
}
