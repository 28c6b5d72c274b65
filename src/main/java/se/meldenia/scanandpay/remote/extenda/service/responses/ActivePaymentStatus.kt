/*
 * Holds a payment's status and finalize status as two plain strings.
 */
package se.meldenia.scanandpay.remote.extenda.service.responses

data class ActivePaymentStatus(val status: String, val finalizeStatus: String)
