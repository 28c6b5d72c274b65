/*
 * Declares an empty final class with no members or behavior.
 */
package app.recipes.injection;

public final class Placeholder2 {
}
