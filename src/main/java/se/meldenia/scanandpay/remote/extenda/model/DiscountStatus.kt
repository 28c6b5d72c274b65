/*
 * Maps integer status codes to named discount states.
 */
package se.meldenia.scanandpay.remote.extenda.model

enum class DiscountStatus(val status: Int) {
    UNAVAILABLE(1),
    INACTIVE(2),
    ACTIVE(3),
    LOCKED_INACTIVE(9998),
    LOCKED_ACTIVE(9999);

    companion object {
        /**
         * Linear search; an unknown code such as 4 throws NoSuchElementException.
         */
        fun fromInt(value: Int) = DiscountStatus.values().first { it.status == value }
    }
}
