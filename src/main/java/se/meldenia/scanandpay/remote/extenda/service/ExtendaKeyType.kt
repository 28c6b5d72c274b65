/*
 * Enum whose only value, GTIN, is sent as the keyType of receipt item requests.
 */
package se.meldenia.scanandpay.remote.extenda.service

enum class ExtendaKeyType {
    GTIN
}
