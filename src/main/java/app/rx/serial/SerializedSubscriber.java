/*
 * Delivers a downstream subscriber's signals one thread at a time. A caller that finds emitting
 * unset claims it under the object's monitor and calls downstream directly, while callers arriving
 * during an emission store their signal in a lazily created queue object and return. After a
 * direct onNext, the same thread runs drain, which takes the queue under the lock and hands it to
 * b outside the lock. The volatile done flag is checked both before and inside the lock, so
 * signals that arrive after a terminal one are dropped.
 */
package app.rx.serial;

import gk.g_2;

import hk.a_2;
import hk.m_2;

import io.reactivex.FlowableSubscriber;

import rp.b_2;
import rp.c_2;

/**
 * Serializes calls to the {@code onNext}, {@code onError} and {@code onComplete} methods of the downstream subscriber.
 * <p>
 * Execution rules are: <ul>
 * <li>Allow only one concurrent execution of onNext/onError/onComplete.
 * <li>Repeated non-concurrent calls to onNext are accepted.
 * <li>Without delayError, an error arriving while emitting is queued ahead of pending values.
 * </ul>
 * <p>
 * Non-serialized events: <ul>
 * <li>request() and cancel() calls are forwarded to the upstream directly.
 * </ul>
 * @param <T> the value type
 */
public final class SerializedSubscriber<T> implements FlowableSubscriber<T>, c_2{

    final b_2<? super T> downstream;

    final boolean delayError;

    c_2 upstream;
    boolean emitting;
    a_2<Object> queue;
    volatile boolean done;

    public SerializedSubscriber(b_2<? super T> downstream) {
        this(downstream, false);
    }

    public SerializedSubscriber(b_2<? super T> downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void e(c_2 s) {
        // upstream is stored, and downstream.e is called with this, only when g_2.w accepts the
        // pair; otherwise nothing is forwarded.
        if (g_2.w(this.upstream, s)) {
            this.upstream = s;
            downstream.e(this);
        }
    }

    @Override
    public void n(long k) {
        upstream.n(k);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }


    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        // A null value cancels upstream and becomes an error, and because done is still false at
        // this point, onError takes its normal path.
        if (t == null) {
            upstream.cancel();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                a_2<Object> q = queue;
                if (q == null) {
                    q = new a_2<Object>(4);
                    queue = q;
                }
                // The thread that currently holds emitting picks this up in its drain loop.
                q.c(m_2.y(t));
                return;
            }
            emitting = true;
        }

        downstream.onNext(t);

        drain();
    }

    @Override
    public void onError(Throwable t) {
        // A terminal error that arrives after done is not sent downstream but passed to kk.a_2.s.
        if (done) {
            kk.a_2.s(t);
            return;
        }
        boolean running;
        synchronized (this) {
            if (done) {
                running = true;
            } else {
                if (emitting) {
                    // done is set before the error is stored so that later signals are dropped,
                    // and the thread that is already emitting delivers the stored error.
                    done = true;
                    a_2<Object> q = queue;
                    if (q == null) {
                        q = new a_2<Object>(4);
                        queue = q;
                    }
                    Object err = m_2.q(t);
                    if (delayError) {
                        q.c(err);
                    } else {
                        q.e(err);
                    }
                    return;
                }

                done = true;
                emitting = true;
                running = false;
            }
        }

        if (running) {
            kk.a_2.s(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                a_2<Object> q = queue;
                if (q == null) {
                    q = new a_2<Object>(4);
                    queue = q;
                }
                q.c(m_2.n());
                return;
            }

            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    void drain() {
        hk.a_2<Object> q;
        for (;;) {
            synchronized (this) {
                q = queue;
                // Clearing emitting under the same lock that found no queue means any signal
                // arriving afterwards is emitted directly rather than left stored.
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // When b returns true the loop ends with emitting still set, so later signals keep
            // being stored and never reach downstream directly.
            if (q.b(downstream)) {
                return;
            }
        }
    }

}
