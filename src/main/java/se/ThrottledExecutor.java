package se;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Semaphore;

/**
 * An Executor which hands at most a fixed number of runnables at a time to its delegate
 * and runs the rest directly on the calling thread.
 */
class ThrottledExecutor implements Executor {

    private final Semaphore semaphore;
    private final Executor delegate;

    ThrottledExecutor(int permits, Executor delegate) {
        this.semaphore = new Semaphore(permits);
        this.delegate = delegate;
    }

    private void runAndRelease(Runnable runnable) {
        runnable.run();
        // Runs only after run returns normally; if the runnable throws, this permit is not given
        // back.
        semaphore.release();
    }

    @Override
    public void execute(Runnable runnable) {
        // A permit is taken only when one is free right now; with none left the caller runs the
        // task itself instead of waiting.
        if (semaphore.tryAcquire()) {
            try {
                delegate.execute(() -> runAndRelease(runnable));
            } catch (RejectedExecutionException e) {
                // The delegate refused the task, so it runs inline; the permit taken above is not
                // released on this path.
                runnable.run();
            }
        } else {
            runnable.run();
        }
    }
}
