/*
 * Pairs an error with the retry count recorded for it.
 */
package app.retry

class RetryFailure(
  val error: Throwable,
  val retryCount: Int
)
