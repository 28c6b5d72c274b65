package domain

/**
 * The kind of account a transaction request is for.
 */
enum class AccountType {
    Fensalix
}
