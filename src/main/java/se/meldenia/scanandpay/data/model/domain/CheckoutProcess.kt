/*
 * Checkout modes; Converters stores them by name and reads unknown names back as EXIT_CODE.
 */
package se.meldenia.scanandpay.data.model.domain

enum class CheckoutProcess {
    EXIT_CODE,
    OPTIONAL_EXIT_CODE,
    EXIT_CODE_NO_GATE,
    VISUAL_VERIFICATION,
    UNMANNED,
    UNMANNED_AUTOMATIC_EXIT,
    UNMANNED_QR
}
