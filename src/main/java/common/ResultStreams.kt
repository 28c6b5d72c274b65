package common

import app.cache.Result2
import io.reactivex.Observable

/** The data of each [Result2.Success] that holds some; loading, failures and empty successes are skipped. */
fun <T : Any> Observable<out Result2<out T?>>.filterSuccessData(): Observable<T> =
    filter { it is Result2.Success && it.data != null }.map { it.data!! }
