/*
 * Adds a Completable extension that wraps the receiver in CompletableDisposeHook, with both
 * callbacks defaulting to doing nothing.
 */
package app.retry

import io.reactivex.Completable

fun Completable.doOnDispose(
	onDisposedComplete: () -> Unit = {},
	onDisposedError: (Throwable) -> Unit = {},
): Completable = CompletableDisposeHook(this, onDisposedComplete, onDisposedError)
