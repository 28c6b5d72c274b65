package recipecards

/**
 * Size of the recipe cards in a carousel.
 */
enum class RecipeCardSize {
    SMALL, MEDIUM, LARGE
}
