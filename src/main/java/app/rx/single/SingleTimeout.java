/*
 * Runs a Single against a deadline. If no result arrives before the scheduled timer fires, the
 * subscriber gets either a TimeoutException or the result of a fallback Single.
 * TimeoutMainObserver is at once the source's observer, the timer task and the Disposable handed
 * downstream. Its own reference holds the source's Disposable, and a compare-and-set to DISPOSED
 * decides whether success, error or timeout is delivered.
 */
package app.rx.single;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class SingleTimeout<T> extends Single<T> {


    final SingleSource<T> source;

    final long timeout;

    final TimeUnit unit;

    final Scheduler scheduler;

    final SingleSource<? extends T> fallback;

    public SingleTimeout(SingleSource<T> source, long timeout, TimeUnit unit, Scheduler scheduler,
                         SingleSource<? extends T> fallback) {
        this.source = source;
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
        this.fallback = fallback;
    }

    @Override
    protected void subscribeActual(final SingleObserver<? super T> observer) {
        TimeoutMainObserver<T> parent = new TimeoutMainObserver<T>(observer, fallback, timeout, unit);
        observer.onSubscribe(parent);

        // Scheduled before subscribing, so the deadline counts from here and a result delivered
        // synchronously during subscribe can still dispose the timer. replace disposes the new
        // task if downstream already disposed.
        DisposableHelper.replace(parent.timer, scheduler.scheduleDirect(parent, timeout, unit));

        source.subscribe(parent);
    }

    static final class TimeoutMainObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Runnable, Disposable {

        final SingleObserver<? super T> downstream;

        /**
         * Not final: run clears it once it has been handed to the fallback observer.
         */
        SingleSource<? extends T> fallback;

        final AtomicReference<Disposable> timer;

        final long timeout;

        final TimeUnit unit;

        final TimeoutFallbackObserver<T> fallbackObserver;

        TimeoutMainObserver(SingleObserver<? super T> actual,
                            SingleSource<? extends T> fallback, long timeout, TimeUnit unit) {
            this.downstream = actual;
            this.fallback = fallback;
            this.timeout = timeout;
            this.unit = unit;
            this.timer = new AtomicReference<Disposable>();
            // fallbackObserver exists only when a fallback was given, which is why dispose checks
            // it for null.
            if (fallback != null) {
                this.fallbackObserver = new TimeoutFallbackObserver<T>(actual);
            } else {
                this.fallbackObserver = null;
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onSuccess(T value) {
            Disposable d = get();
            // Only the first signal to swap the stored Disposable for DISPOSED wins. If the timer
            // fires during onSuccess, one compare-and-set fails and that path does nothing, so the
            // subscriber sees exactly one terminal event.
            if (d != DisposableHelper.DISPOSED && compareAndSet(d, DisposableHelper.DISPOSED)) {
                DisposableHelper.dispose(timer);
                downstream.onSuccess(value);
            }
        }

        @Override
        public void onError(Throwable e) {
            Disposable d = get();
            if (d != DisposableHelper.DISPOSED && compareAndSet(d, DisposableHelper.DISPOSED)) {
                DisposableHelper.dispose(timer);
                downstream.onError(e);
            } else {
                // An error that arrives after a timeout, success or disposal has no subscriber
                // left, so it goes to the global error handler.
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void run() {
            Disposable d = get();
            if (d != DisposableHelper.DISPOSED && compareAndSet(d, DisposableHelper.DISPOSED)) {
                // d is null when the timer fires before the source has called onSubscribe.
                if (d != null) {
                    d.dispose();
                }
                SingleSource<? extends T> f = fallback;
                if (f == null) {
                    downstream.onError(new TimeoutException(ExceptionHelper.timeoutMessage(timeout, unit)));
                } else {
                    fallback = null;
                    f.subscribe(fallbackObserver);
                }
            }
        }

        @Override
        public void dispose() {
            // Releases the source subscription, the pending timer and, if it was started, the
            // fallback subscription held in the fallback observer's own reference.
            DisposableHelper.dispose(this);
            DisposableHelper.dispose(timer);
            TimeoutFallbackObserver<T> fo = fallbackObserver;
            if (fo != null) {
                DisposableHelper.dispose(fo);
            }
        }

        @Override
        public boolean isDisposed() {
            // Also reports true after any terminal signal or timeout, since those set the
            // reference to DISPOSED as well.
            return DisposableHelper.isDisposed(get());
        }

        /**
         * Holds the fallback's Disposable so the main observer's dispose can cancel it. Success
         * and error go unchanged to the original subscriber.
         */
        static final class TimeoutFallbackObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T> {

            final SingleObserver<? super T> downstream;

            TimeoutFallbackObserver(SingleObserver<? super T> actual) {
                this.downstream = actual;
            }

            @Override
            public void onSubscribe(Disposable d) {
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onSuccess(T value) {
                downstream.onSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }
        }
    }
}
