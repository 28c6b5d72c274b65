/*
 * Generic over four inputs and a result, but declares no method.
 */
package util.functions;

public interface ThrowingFunction4<T1, T2, T3, T4, R> {
}
