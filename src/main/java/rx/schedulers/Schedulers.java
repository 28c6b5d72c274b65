/*
 * Holds one shared single, io, new-thread, computation and trampoline scheduler, each set once
 * during class initialization. Four are created by passing a Callable to a SchedulerHooks init
 * method; each Callable reads a static holder, so a concrete scheduler is only built if that
 * Callable is called. The public accessors route the stored instance through the matching
 * SchedulerHooks method on every call, except trampoline.
 */
package rx.schedulers;

import scheduling.ComputationScheduler;
import scheduling.DefaultSchedulers;
import scheduling.ExecutorScheduler;
import scheduling.IoScheduler;
import scheduling.NewThreadScheduler;
import scheduling.SingleScheduler;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import plugins.SchedulerHooks;

/**
 * Static accessors for the standard {@link Scheduler} instances.
 */
public final class Schedulers {
    
    /**
     * These run during class initialization, so an exception thrown by a hook here makes
     * initialization of Schedulers fail.
     */
    static final Scheduler single = SchedulerHooks.initSingle(new SingleCallable());
    static final Scheduler io = SchedulerHooks.initIo(new IoCallable());
    static final Scheduler newThread = SchedulerHooks.initNewThread(new NewThreadCallable());
    static final Scheduler trampoline = DefaultSchedulers.trampoline();
    static final Scheduler computation = SchedulerHooks.initComputation(new ComputationCallable());

    /**
     * Returns the shared IO {@link Scheduler}.
     */
    public static Scheduler io() {
        return SchedulerHooks.onIo(io);
    }

    /**
     * Converts an {@link Executor} into a new Scheduler instance.
     * @param executor the executor to wrap
     * @return the new Scheduler wrapping the Executor
     */
    public static Scheduler from(Executor executor) {
        // Builds a new ExecutorScheduler on every call and does not go through SchedulerHooks.
        return new ExecutorScheduler(executor, false);
    }

    /**
     * Returns the shared new-thread {@link Scheduler}.
     */
    public static Scheduler newThread() {
        return SchedulerHooks.onNewThread(newThread);
    }

    /**
     * Returns the shared single {@link Scheduler}.
     */
    public static Scheduler single() {
        return SchedulerHooks.onSingle(single);
    }

    /**
     * Returns the shared trampoline {@link Scheduler}.
     */
    public static Scheduler trampoline() {
        // Not routed through a hook, so every call returns the same DefaultSchedulers instance.
        return trampoline;
    }

    /**
     * Reading IoHolder.instance here is what first loads IoHolder and builds the IoScheduler.
     */
    static final class IoCallable implements Callable<Scheduler> {
        @Override public Scheduler call() throws Exception {
            return IoHolder.instance;
        }
    }

    static final class SingleCallable implements Callable<Scheduler> {
        @Override public Scheduler call() throws Exception {
            return SingleHolder.instance;
        }
    }

    static final class ComputationCallable implements Callable<Scheduler> {
        @Override public Scheduler call() throws Exception {
            return ComputationHolder.instance;
        }
    }

    static final class NewThreadCallable implements Callable<Scheduler> {
        @Override public Scheduler call() throws Exception {
            return NewThreadHolder.instance;
        }
    }

    /**
     * Each holder's instance is built on the first read, and JVM class initialization ensures
     * every reader sees the same fully built object.
     */
    static final class ComputationHolder {
        static final Scheduler instance = new ComputationScheduler();
    }

    static final class NewThreadHolder {
        static final Scheduler instance = new NewThreadScheduler();
    }

    static final class IoHolder {
        static final Scheduler instance = new IoScheduler();
    }

    static final class SingleHolder {
        static final Scheduler instance = new SingleScheduler();
    }
}
