/*
 * Enumerates control kinds, each tied to a fixed integer value.
 */
package se.meldenia.scanandpay.remote.extenda.service.responses

enum class ControlType(val value: Int) {
    NONE(0),
    RESCAN(1),
    AGE(2)
}
