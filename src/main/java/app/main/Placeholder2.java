/*
 * Declares an empty final class with no members or behaviour.
 */
package app.main;

public final class Placeholder2 {
}
