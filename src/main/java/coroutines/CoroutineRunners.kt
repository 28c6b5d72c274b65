package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.h_2

/**
 * Starts coroutine with receiver type [R] and result type [T].
 * The block is started immediately in the current thread.
 */
public fun <R, T> (suspend (R) -> T).startUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    // Both the direct result and any failure are delivered through this wrapper of completion.
    val startedCoroutine = h_2.a(completion)
    var result = try {
        val context = completion.context
        // The value returned here is handed back to ep.k0_2.a in finally, even if the block
        // throws.
        val oldValue = ep.k0_2.c(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, startedCoroutine)
        } finally {
            ep.k0_2.a(context, oldValue)
        }
    } catch (e: Throwable) {
      // A synchronous exception from the block is delivered as a failure, never rethrown to the
      // caller.
      startedCoroutine.resumeWith(Result.failure(e))
      return
    }
    // If the block returned the zl.b_2.c() marker, nothing is resumed here.
    if (result === zl.b_2.c()) return
    startedCoroutine.resumeWith(Result.success(result as T))
}

/**
 * Runs a given suspending [block] of code inside this coroutine.
 */
internal fun <T, R> ep.c0_2<T>.runAndAwait(
    receiver: R,
    block: suspend (receiver: R) -> T
): Any? {
    var result: Any? = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // Exceptions are wrapped in zo.c0_2 so they pass through p0 like any other result.
        zo.c0_2(e)
    }
    if (result === zl.b_2.c()) return (zl.b_2.c())
    val state = p0(result)
    if (state === zo.h2_2.b) return (zl.b_2.c())
    // The state's exception is thrown, which may differ from what the block raised.
    if (state is zo.c0_2) {
            throw state.a
    }
    return zo.h2_2.h(state)
}

/**
 * Like [runAndAwait], but a TimeoutCancellationException raised for this coroutine
 * returns the block's result instead of being thrown.
 */
internal fun <T, R> ep.c0_2<T>.runWithTimeout(
    receiver: R,
    block: suspend (receiver: R) -> T
): Any? {
    var result: Any? = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        zo.c0_2(e)
    }
    if (result === zl.b_2.c()) return zl.b_2.c()
    val state = p0(result)
    if (state === zo.h2_2.b) return zl.b_2.c()
    if (state is zo.c0_2) {
        val exception = state.a
        // if it is our own TimeoutCancellationException, then return the block's own result
        if (exception is kotlinx.coroutines.TimeoutCancellationException && exception.a === this) {
            // The block's own exception, if it failed, is rethrown instead of the timeout.
            return (if (result is zo.c0_2) throw result.a else result)
        }
        throw exception
    }
    return zo.h2_2.h(state)
}
