/*
 * Generic over three inputs and a result, but declares no method.
 */
package util.functions;

public interface ThrowingFunction3<T1, T2, T3, R> {
}
