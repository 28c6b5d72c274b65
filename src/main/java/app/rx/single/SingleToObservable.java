/*
 * Turns a Single into an Observable that emits the success value and then completes, or emits the
 * error. SingleToObservableObserver adapts the callbacks through DeferredScalarDisposable.
 */
package app.rx.single;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.observers.DeferredScalarDisposable;

public final class SingleToObservable<T> extends Observable<T> {

    final SingleSource<? extends T> source;

    public SingleToObservable(SingleSource<? extends T> source) {
        this.source = source;
    }

    /**
     * Public, so other code can feed any SingleSource into an Observer through the same adapter.
     */
    public static <T> SingleObserver<T> createObserver(Observer<? super T> s) {
        return new SingleToObservable.SingleToObservableObserver<T>(s);
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(createObserver(observer));
    }

    static final class SingleToObservableObserver<T>
            extends DeferredScalarDisposable<T>
            implements SingleObserver<T> {

        Disposable upstream;

        SingleToObservableObserver(Observer<? super T> downstream) {
            super(downstream);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a repeated onSubscribe. upstream is stored before the Observer gets
            // this disposable, because the Observer may dispose at once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            complete(value);
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }

        @Override
        public void dispose() {
            // Marks this adapter disposed first, so a late result is not emitted, and then cancels
            // the source.
            super.dispose();
            upstream.dispose();
        }
    }
}
