/*
 * Lists the four states a control can be in, without extra data.
 */
package se.meldenia.scanandpay.remote.extenda.service.responses

enum class ExtendaControlStatus {
    PENDING,
    FAILED,
    COMPLETED,
    UPDATED,
}
