package util.functions;

/**
 * A functional interface (callback) that accepts two values and may throw an exception.
 *
 * @param <T1> the first value type
 * @param <T2> the second value type
 */
@FunctionalInterface
public interface ThrowingBiConsumer<T1, T2> {
    /**
     * Callers must be ready for any Throwable here, including Errors, not only Exceptions.
     */
    void accept(T1 t1, T2 t2) throws Throwable;
}
