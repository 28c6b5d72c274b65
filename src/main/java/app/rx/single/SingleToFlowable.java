/*
 * Turns a Single into a one-item Flowable. SingleToFlowableSubscriber observes the source and, as
 * a DeferredScalarSubscription, holds the success value until the subscriber requests it, then
 * emits it and completes. Errors pass straight through.
 */
package app.rx.single;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.subscriptions.DeferredScalarSubscription;
import org.reactivestreams.Subscriber;

public final class SingleToFlowable<T> extends Flowable<T> {

    final SingleSource<? extends T> source;

    public SingleToFlowable(SingleSource<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new SingleToFlowableSubscriber<T>(s));
    }

    static final class SingleToFlowableSubscriber<T>
            extends DeferredScalarSubscription<T>
            implements SingleObserver<T> {

        Disposable upstream;

        /**
         * Constructs the wrapper for the given Subscriber.
         *
         * @param downstream the downstream subscriber
         */
        SingleToFlowableSubscriber(Subscriber<? super T> downstream) {
            super(downstream);
        }

        @Override
        public void cancel() {
            super.cancel();
            // super.cancel first marks the subscription cancelled, then the source is disposed.
            // upstream is set before downstream.onSubscribe, so it is not null here.
            upstream.dispose();
        }

        @Override
        public void onSuccess(T value) {
            complete(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second Disposable. upstream is stored before the subscriber sees
            // this object, because the subscriber may cancel at once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }
    }
}
