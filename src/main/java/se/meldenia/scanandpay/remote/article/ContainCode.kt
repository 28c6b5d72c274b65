/*
 * Allergen presence levels; Moshi matches JSON strings to these constant names.
 */
package se.meldenia.scanandpay.remote.article

enum class ContainCode {
    CONTAINS,
    MAY_CONTAIN,
    FREE_FROM
}
