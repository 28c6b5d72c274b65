/*
 * Error outcomes that BankIdStatusResult.getError maps codes 0 to 8 onto.
 */
package auth.identity

enum class BankIdErrorCode {
    NO_ERROR,
    CLIENT_ERROR,
    EXPIRED_TRANSACTION,
    CERTIFICATE_ERROR,
    USER_CANCELLED,
    CANCELLED,
    START_FAILURE,
    RETRY,
    ERROR,
}
