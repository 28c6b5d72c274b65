/*
 * Generic over eight inputs and a result, but declares no method.
 */
package util.functions;

public interface ThrowingFunction8<T1, T2, T3, T4, T5, T6, T7, T8, R> {
}
