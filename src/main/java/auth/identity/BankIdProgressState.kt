/*
 * Progress stages that BankIdStatusResult maps progress codes 1 to 5 onto.
 */
package auth.identity

enum class BankIdProgressState {
    OUTSTANDING_TRANSACTION,
    NO_CLIENT,
    STARTED,
    USER_SIGN,
    COMPLETE,
}
