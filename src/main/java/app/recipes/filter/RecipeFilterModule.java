package app.recipes.filter;

/**
 * Empty class with no members; it has no behaviour.
 */
public final class RecipeFilterModule { }
