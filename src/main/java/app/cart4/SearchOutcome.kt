/*
 * Two-state search status, Idle or Active, carrying no data.
 */
package app.cart4

sealed class SearchOutcome {
    object Idle : SearchOutcome()
    object Active : SearchOutcome()
}
