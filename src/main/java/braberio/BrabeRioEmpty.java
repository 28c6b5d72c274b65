/*
 * Declares a final class with no declared fields or methods.
 */
package braberio;

public final class BrabeRioEmpty {
}
