/*
 * Interface with no members; implementing it adds no methods.
 */
package util.functions;

public interface ThrowingMarker {

}
