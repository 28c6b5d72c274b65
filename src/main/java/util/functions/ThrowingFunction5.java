/*
 * Generic over five inputs and a result, but declares no method.
 */
package util.functions;

public interface ThrowingFunction5<T1, T2, T3, T4, T5, R> {
}
