/*
 * Declares an empty final class that holds no state or behaviour.
 */
package app.recipes.filter;

public final class RecipeFilterPlaceholder { }
