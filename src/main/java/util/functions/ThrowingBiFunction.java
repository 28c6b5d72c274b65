/*
 * Two-argument function whose apply may throw any Throwable, checked ones included.
 */
package util.functions;

@FunctionalInterface
public interface ThrowingBiFunction<T1, T2, R> {
    R apply(T1 t1, T2 t2) throws Throwable;
}
