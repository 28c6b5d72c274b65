/*
 * Two error kinds for FinishEditResponse: one specific case and catch-all OTHER.
 */
package occ.model

enum class FinishEditError {
    PAYMENT_UPDATE_NOT_ALLOWED_ERROR,

    OTHER,
}
