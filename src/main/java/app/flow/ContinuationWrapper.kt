/*
 * Wraps a continuation so it reports a different coroutine context, while resume calls still go to
 * the original continuation through delegation.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal class ContinuationWrapper<T>(private val delegate: Continuation<T>,
                                      override val context: CoroutineContext)
    : Continuation<T> by delegate, CoroutineStackFrame {
    /**
     * Links coroutine stack traces to the delegate when it is itself a stack frame.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    /**
     * Null means the wrapper adds no stack trace element of its own.
     */
    override fun getStackTraceElement(): StackTraceElement? = null
}
