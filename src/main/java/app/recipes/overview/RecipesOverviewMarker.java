/*
 * Declares an empty final class that holds no state and does nothing.
 */
package app.recipes.overview;

public final class RecipesOverviewMarker {
}
