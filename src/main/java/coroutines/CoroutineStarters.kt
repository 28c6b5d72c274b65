package coroutines

import kotlin.coroutines.Continuation

/**
 * Reports [exception] to [continuation] as a failure and rethrows it.
 */
private fun resumeWithException(continuation: Continuation<*>, exception: Throwable) {
    // The failure is delivered to the continuation first and then still propagated to the caller.
    continuation.resumeWith(Result.failure(exception))
    throw exception
}

/**
 * Starts coroutine with receiver type [R] and result type [T].
 * The coroutine is cancellable.
 */
public fun <R, T> (suspend (R) -> T).startCancellable(
    receiver: R, completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    // Any exception from creating or starting the coroutine goes to completion as a failure and is
    // rethrown.
    try {
        zl.b_2.b(zl.b_2.a(this, receiver, completion))
            .let { startCoroutineUnintercepted ->
                ep.j_2.b(startCoroutineUnintercepted, Result.success(Unit), onCancellation)
            }
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}

/**
 * Resumes this continuation with Unit; a failure is reported to [completion], not to this
 * continuation.
 */
public fun Continuation<Unit>.resumeCancellable(completion: Continuation<*>) {
  try {
    zl.b_2.b(this)
    .let { startCoroutineUnintercepted ->
      ep.j_2.b(
        startCoroutineUnintercepted,
        Result.success(
          Unit
        )
      )
    }
    } catch (e: Throwable) {
      resumeWithException(completion, e)
    }
}
