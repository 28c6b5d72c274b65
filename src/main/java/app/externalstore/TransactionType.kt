/*
 * Lists the four kinds of transaction: purchase, withdrawal, deposit and return.
 */
package app.externalstore

enum class TransactionType {
    PURCHASE,
    WITHDRAWAL,
    DEPOSIT,
    RETURN
}
