/*
 * Wraps a CompletableSource so that every subscription reaches upstream through a
 * DisposeAwareObserver subclass. That base receives the two callbacks. The subclass forwards the
 * subscription, error and completion signals unchanged to the downstream observer.
 */
package app.retry

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.disposables.Disposable

class CompletableDisposeHook(
    private val upstream: CompletableSource,
    private val onDisposedComplete: () -> Unit,
    private val onDisposedError: (Throwable) -> Unit
) : Completable() {
  override fun subscribeActual(observer: CompletableObserver) {
    // A new DisposeObserver is built for each subscriber, so only the two callbacks are shared
    // between subscribers.
    upstream.subscribe(DisposeObserver(observer, onDisposedComplete, onDisposedError))
  }

  /**
   * A Completable emits no items, so the item type is Void and the item callback passed to the
   * base is a no-op.
   */
  private class DisposeObserver(
      actual: CompletableObserver,
      onDisposedComplete: () -> Unit,
      onDisposedError: (Throwable) -> Unit
  ) : DisposeAwareObserver<Void, CompletableObserver>(
      actual = actual,
      onDisposedNext = {},
      onDisposedComplete = onDisposedComplete,
      onDisposedError = onDisposedError
  ) {
    override fun onSubscribeActual(
        actual: CompletableObserver,
        d: Disposable
    ) = actual.onSubscribe(d)

    override fun onErrorActual(
        actual: CompletableObserver,
        e: Throwable
    ) = actual.onError(e)

    // Completion goes straight to the downstream observer's onComplete.
    override fun drainComplete(actual: CompletableObserver) =
      actual.onComplete()
  }
}
