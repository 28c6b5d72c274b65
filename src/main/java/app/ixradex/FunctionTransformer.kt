package app.ixradex

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * An ObservableTransformer made from a plain function, for use with compose().
 */
class FunctionTransformer<T : Any, R : Any>(
    private val function: (Observable<T>) -> Observable<R>,
) : ObservableTransformer<T, R> {
    override fun apply(upstream: Observable<T>): ObservableSource<R> = function(upstream)
}
