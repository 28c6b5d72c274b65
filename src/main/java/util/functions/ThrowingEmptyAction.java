/*
 * Interface with no methods, so it declares no callable contract.
 */
package util.functions;

public interface ThrowingEmptyAction {
}
