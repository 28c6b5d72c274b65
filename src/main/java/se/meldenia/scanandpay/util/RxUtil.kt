/*
 * Wraps a nullable value in a Maybe that completes empty for null and otherwise emits the value
 * once.
 */
package se.meldenia.scanandpay.util

import io.reactivex.rxjava3.core.Maybe

object RxUtil {
    fun <T : Any> maybeJustEmptyIfNull(item: T?): Maybe<T> {
        return if (item == null) {
            Maybe.empty()
        } else {
            Maybe.just(item)
        }
    }
}
