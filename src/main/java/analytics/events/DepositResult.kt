/*
 * Four deposit outcomes, which DepositEvent logs lowercased as the status.
 */
package analytics.events

enum class DepositResult {
    Success,
    Fail,
    Timeout,
    Canceled,
}
