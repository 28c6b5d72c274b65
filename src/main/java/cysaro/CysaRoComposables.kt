/*
 * Holds fixed composable lambdas: a clock icon for headers, a recipe card renderer and a four-card
 * placeholder category. The placeholder category reuses itemContent. Each placeholder is therefore
 * drawn by RecipeItem with a dashed name and null image, rating and time.
 */
package cysaro

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import se.ixvalor.coop.R

internal object CysaRoComposables {

    val headerContent: @Composable (String) -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icon_clock),
            contentDescription = null
        )
    }

    /**
     * Ignores the item's own favorite flag. userFavorite is always true, isPlaceholder is always
     * false and the click callbacks do nothing.
     */
    val itemContent: @Composable (PromotedRecipeItem) -> Unit = {
        RecipeItem(
            name = it.name,
            imageUrl = it.imageUrl,
            avgRating = it.avgRating,
            userRating = null,
            totalTime = it.totalTime,
            onClick = {},
            userFavorite = true,
            onFavoriteChange = {},
            isPlaceholder = false
        )
    }

    /**
     * List(4) builds placeholders with ids 0 to 3.
     */
    val placeholderContent: @Composable () -> Unit = {
        PromotedRecipeCategory(
            onShowMore = {},
            title = "Prisvärda recept",
            items = List(4) { PromotedRecipeItem.Placeholder(it) },
            content = itemContent
        )
    }
}
