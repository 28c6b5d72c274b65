/*
 * Lists the four recipe group kinds; @Keep stops shrinking tools from removing or renaming them.
 */
package se.ixvalor.coop.feature.recipesnavigation.recipesoverview.mvp

import androidx.annotation.Keep

@Keep
enum class RecipeGroupType {
    FAVORITE, PROMO, RECENT, MORE
}
