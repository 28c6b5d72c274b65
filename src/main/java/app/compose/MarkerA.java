/*
 * Declares an empty final class with no fields or methods.
 */
package app.compose;

public final class MarkerA {
}
