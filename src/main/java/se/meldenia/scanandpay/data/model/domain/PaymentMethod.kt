package se.meldenia.scanandpay.data.model.domain

/**
 * Represents a payment method.
 *
 * @property name The display name of the payment method (defaults to an empty string).
 * @property type The type of payment method, represented by the [PaymentType] enum.
 */
data class PaymentMethod(
    val name: String = "",
    val type: PaymentType = PaymentType.SWP_MENU
) {
    /**
     * Enum representing the different types of payment methods.
     */
    enum class PaymentType {
        /**
         * Default type for a PaymentMethod built without arguments.
         */
        SWP_MENU,
        ZERO;
        /**
         * Determines whether this payment method is a Swedbank Pay method.
         *
         * @return `true` if the payment method is [SWP_MENU], `false` otherwise.
         */
        fun isSwedbankPay(): Boolean {
            // Only SWP_MENU counts as Swedbank Pay; ZERO and any value added later return false
            // unless listed here.
            return this == SWP_MENU
        }
    }
}
