/*
 * Shared lambda instances for identity, constant-true, null-returning and no-op callbacks.
 */
package app.util3

private val IDENTITY_LAMBDA: (Any?) -> Any? = { it }

private val ALWAYS_TRUE: (Any?) -> Boolean = { true }

private val NULL_RETURNING_LAMBDA: (Any?) -> Any? = { null }

private val NO_OP_CONSUMER: (Any?) -> Unit = {}

private val NO_OP_BI_CONSUMER: (Any?, Any?) -> Unit = { _, _ -> }

public val NO_OP_TRI_CONSUMER: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }

@Suppress("UNCHECKED_CAST")
public fun <T> getAlwaysTruePredicate(): (T) -> Boolean =
    ALWAYS_TRUE as (T) -> Boolean
