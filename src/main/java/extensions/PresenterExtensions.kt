package extensions

import io.reactivex.Observable
import mvp.BasePresenter

/** The presenter's attached view, or null when none is attached. */
val <V> BasePresenter<V, *>.viewOrNull: V?
    get() = attachedView

/** Emits the item [startItem] gives at subscription time, then this observable's items. */
fun <T : Any> Observable<T>.startWithLazy(startItem: () -> T): Observable<T> =
    startWith(Observable.fromCallable(startItem))
