/*
 * Lists the five phases a deposit status can report.
 */
package app.banking.model

enum class DepositPhase {
    INIT,
    READY_FOR_DEPOSIT,
    CANCELLED,
    PAID,
    FAILED
}
