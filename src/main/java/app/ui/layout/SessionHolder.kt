/*
 * Inline wrapper over an AtomicReference that starts null. currentSession yields null both when no
 * session is stored and when the stored session's value is null.
 */
package app.ui.layout

import java.util.concurrent.atomic.AtomicReference

@JvmInline
value class SessionHolder<T> private constructor(
    private val currentSessionHolder: AtomicReference<Session<T>?>
) {
    constructor() : this(AtomicReference<Session<T>?>(null))

    val currentSession: T?
        get() = currentSessionHolder.get()?.value

    private class Session<T> {
        var value: T? = null
            private set
    }
}
