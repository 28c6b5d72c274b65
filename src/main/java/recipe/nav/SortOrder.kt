/*
 * Sort options for recipes. labelRes maps each one to a string resource, and its exhaustive when
 * fails to compile if a constant lacks a label.
 */
package recipe.nav

import androidx.annotation.StringRes
import se.ixvalor.coop.R

enum class SortOrder {
    MOST_RELEVANT,
    LATEST,
    HIGHEST_RATED
    ;
    @get:StringRes
    val labelRes: Int
        get() {
            return when (this) {
                MOST_RELEVANT -> R.string.recipe_most_relevant
                LATEST -> R.string.recipe_latest
                HIGHEST_RATED -> R.string.recipe_highest_rated
            }
        }
}
