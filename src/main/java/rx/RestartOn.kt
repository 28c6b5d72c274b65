package rx

import io.reactivex.Observable

/**
 * Each time this completes (e.g. after falling back to an error item), waits for [trigger] to emit
 * and then subscribes to it again.
 */
fun <T> Observable<T>.restartOn(trigger: Observable<*>): Observable<T> =
    repeatWhen { completions -> completions.switchMap { trigger.take(1) } }
