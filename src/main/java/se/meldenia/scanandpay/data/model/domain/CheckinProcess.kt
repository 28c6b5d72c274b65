/*
 * Check-in modes; Converters stores them by name and reads unknown names back as OPEN.
 */
package se.meldenia.scanandpay.data.model.domain

enum class CheckinProcess {
    OPEN,
    UNMANNED,
    UNMANNED_QR
}
