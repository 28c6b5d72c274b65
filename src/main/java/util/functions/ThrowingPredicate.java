package util.functions;

/**
 * A predicate callback that may throw.
 *
 * @param <T> the value type tested
 */
@FunctionalInterface
public interface ThrowingPredicate<T> {
    /**
     * If the test throws, the Throwable reaches the caller and no result exists.
     */
    boolean test(T t) throws Throwable;
}
