/*
 * Maps integer type codes to the kinds of discount.
 */
package se.meldenia.scanandpay.remote.extenda.model

enum class DiscountType(val type: Int) {
    AMOUNT(1),
    PERCENTAGE(2),
    GIFT(9999);

    companion object {
        /**
         * An unknown code such as 3 throws NoSuchElementException.
         */
        fun fromInt(value: Int) = DiscountType.values().first { it.type == value }
    }
}
