/*
 * A ManagedState result with two cases, Success and Failure, neither carrying data.
 */
package state

import app.core.ManagedState

sealed class Outcome: ManagedState {
    object Success: Outcome()
    object Failure: Outcome()
}
