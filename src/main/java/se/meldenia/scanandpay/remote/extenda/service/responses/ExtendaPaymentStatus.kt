/*
 * Payment states, each carrying a fixed capitalized string in jsonValue.
 */
package se.meldenia.scanandpay.remote.extenda.service.responses

enum class ExtendaPaymentStatus(val jsonValue: String) {
    PENDING("Pending"),
    COMPLETED("Completed"),
}
