/*
 * No-argument action like Runnable, except that run may throw any Throwable.
 */
package util.functions;

@FunctionalInterface
public interface ThrowingRunnable {
    void run() throws Throwable;
}
