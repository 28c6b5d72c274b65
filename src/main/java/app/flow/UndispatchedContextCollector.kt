/*
 * Wraps a downstream collector so that each emission goes through e_2.b with a fixed emit context,
 * a value derived once from that context by k0_2.b, and a lambda that calls downstream's a.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import app.flow.e_2
import ep.k0_2
import kotlin.coroutines.CoroutineContext

internal class UndispatchedContextCollector<T>(downstream: FlowCollector<T>,
                                              private val emitContext: CoroutineContext)
    : FlowCollector<T> {
    /**
     * Built once at construction, so every emission reuses the same value.
     */
    private val contextState = k0_2.b(emitContext)
    /**
     * Created once, so every call passes the same suspend lambda instead of a new one.
     */
    private val emitter: suspend (T) -> Unit = { value: T -> downstream.a(value) }

    // Hands each value to downstream within emitContext without dispatching.
    override suspend fun a(value: T) {
        e_2.b(emitContext, value, contextState, emitter)
    }
}
