/*
 * Declares an empty final class with no members or behavior.
 */
package promo;

public final class RecipeSearchHelper {}
