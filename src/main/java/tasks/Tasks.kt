/*
 * Suspends a coroutine until a Task finishes. The result is checked first synchronously when p()
 * is true, and otherwise through a listener that d registers with DirectExecutor. Both paths use
 * the same order: a non-null l() is thrown, then a true o() becomes a cancellation, and only then
 * is m() returned.
 */
package tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Await for the completion of this task.
 *
 * @receiver The task to await.
 * @return The task result.
 */
suspend fun <T> Task<T>.await(): T {
    // Passing null means cancelling the coroutine calls nothing on any token source.
    return awaitInternal(null)
}

private suspend fun <T> Task<T>.awaitInternal(cancellationTokenSource: CancellationTokenSource?): T {
    if (p()) {
        val error = l()
        if (error != null) {
            throw error
        }
        if (o()) {
            throw CancellationException("Task $this was cancelled normally.")
        }

        @Suppress("UNCHECKED_CAST")
        return m() as T
    }

    return suspendCancellableCoroutine { cont ->
        val callback = OnCompleteListener<T> { task ->
            val error = task.l()
            if (error == null) {
                if (task.o()) {
                    // Cancelling the continuation makes the suspended caller throw
                    // CancellationException, which matches the synchronous branch.
                    cont.cancel()
                } else {
                    cont.resume(task.m())
                }
            } else {
                cont.resumeWithException(error)
            }
        }
        d(DirectExecutor, callback)

        if (cancellationTokenSource != null) {
            // a() runs only when a token source was supplied.
            cont.invokeOnCancellation {
                cancellationTokenSource.a()
            }
        }
    }
}
