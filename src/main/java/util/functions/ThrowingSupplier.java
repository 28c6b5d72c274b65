/*
 * Supplies a value like a plain Supplier, except that get may throw any Throwable.
 */
package util.functions;

@FunctionalInterface
public interface ThrowingSupplier<T> {
    T get() throws Throwable;
}
