/*
 * Shows a horizontally scrolling row of promoted recipes under a section header, driven by a view
 * model's state. CysaRo gets the view model from the given factory and collects its state. It
 * draws nothing for the empty and no-items states. For the placeholder and success states it also
 * needs a non-null title from promotedIdsConfig. PromotedRecipeCategory lays out the header and a
 * LazyRow and hands each item to RecipeItem, which shimmers while items are placeholders. Favorite
 * toggles flow back through updateRecipeFavorite, and clicks reach onRecipeClicked only when the
 * item carries a recipe.
 */
package cysaro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.FilledIconToggleButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material3.placeholder
import com.google.accompanist.placeholder.material3.shimmer
import app.compose.CoopRatingBar
import app.compose.sectionHeaderWithButton
import app.core.ImageUrlTransformer
import se.ixvalor.coop.R
import se.ixvalor.data.recipes.Recipe

/**
 * Keeps no state of its own, so the icon changes only when the caller passes a new isFavorite
 * after onToggle fires.
 */
@Composable
private fun FavoriteToggleButton(
    isFavorite: Boolean,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    background: Color = MaterialTheme.colorScheme.surface,
    tint: Color = MaterialTheme.colorScheme.primary,
) {
    // Checked and unchecked colors are identical, so the filled or outline icon is the only visual
    // sign of the state.
    FilledIconToggleButton(
        checked = isFavorite,
        onCheckedChange = onToggle,
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        colors = IconButtonDefaults.filledIconToggleButtonColors(
            containerColor = background,
            contentColor = tint,
            checkedContainerColor = background,
            checkedContentColor = tint,
        ),
    ){
        Icon(
            painter = painterResource(
                if (isFavorite)
                    R.drawable.ic_favorite_filled
                else
                    R.drawable.ic_favorite_outline
            ),
            contentDescription = null,
        )
    }
}

@Composable
internal fun PromotedRecipeCategory(
    onShowMore: () -> Unit,
    title: String,
    items: List<PromotedRecipeItem>,
    content: @Composable (PromotedRecipeItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier){
        // The 16dp horizontal padding matches the LazyRow's content padding, so the first card
        // lines up with the title.
        sectionHeaderWithButton(
            text = title,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            buttonText = stringResource(R.string.home_recipes_see_more),
            onButtonClick = onShowMore,
        )

        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ){
            // Items are keyed by id so each card keeps its composition state when the list
            // changes; LazyRow rejects duplicate keys, so ids must be unique within items.
            items(
                items = items,
                key = { item -> item.id },
                itemContent = { item -> content(item) }
            )
        }
    }


}

/**
 * Each nullable argument hides its part of the card when null: no image, no favorite toggle, no
 * rating bar or no time text.
 */
@Composable
internal fun RecipeItem(
    name: String,
    imageUrl: String?,
    avgRating: Float?,
    userRating: Int?,
    totalTime: String?,
    onClick: () -> Unit,
    userFavorite: Boolean?,
    onFavoriteChange: (Boolean) -> Unit,
    isPlaceholder: Boolean,
    modifier: Modifier = Modifier,
) {
        // The user's own rating is shown in preference to the average rating
        val rating = userRating?.toFloat() ?: avgRating
        // The card is a fixed 266dp wide, and aspectRatio(1f) below makes the image area 266dp by
        // 266dp.
        Column(modifier = modifier.width(266.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The shimmer covers the whole clickable image area while isPlaceholder is true, on
            // top of whatever image has loaded.
            Surface(
                onClick = onClick,
                modifier = Modifier
                    .aspectRatio(1f)
                    .clip(MaterialTheme.shapes.extraLarge)
                    .placeholder(visible = isPlaceholder, highlight = PlaceholderHighlight.shimmer()),
            ) {
                // Icons and text inside the card inherit onSurface as their content color unless
                // they set their own.
                CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface) {
                    Box {
                        // Without a URL the card shows only the Surface background; with one, the
                        // same placeholder drawable appears while loading and on failure.
                        imageUrl?.let {
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(ImageUrlTransformer.transformUrl(imageUrl, false))
                                    .crossfade(true)
                                    .build(),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                error = painterResource(R.drawable.ic_recipe_placeholder),
                                placeholder = painterResource(R.drawable.ic_recipe_placeholder),
                            )
                        }
                        // The toggle sits in the top-end corner over the image, and a null
                        // userFavorite leaves it out.
                        userFavorite?.let { userFavorite ->
                            FavoriteToggleButton(
                                isFavorite = userFavorite,
                                onToggle = onFavoriteChange,
                                modifier = Modifier.align(Alignment.TopEnd).padding(16.dp),
                            )
                        }
                        // Rating bar and time text share the bottom-end corner and align on their
                        // last text baseline.
                        Row(
                            modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp)
                        ) {
                            // For example, userRating 4 with avgRating 3.5 gives 4.0; userRating
                            // null gives 3.5; both null drop the rating bar.
                            rating?.let {
                                CoopRatingBar(
                                    rating = rating,
                                    modifier = Modifier.alignBy(LastBaseline).padding(end = 16.dp)
                                )
                            }

                            totalTime?.let {
                                // weight(1f) gives the time text the width the rating bar leaves,
                                // and the text is centered within it.
                                TotalTimeText(totalTime, Modifier.alignBy(LastBaseline).weight(1f))
                            }
                        }
                    }
                }
            }
            // The name sits under the card and shimmers together with it while the item is a
            // placeholder.
            Text(
                text = name,
                modifier = Modifier.placeholder(visible = isPlaceholder, highlight = PlaceholderHighlight.shimmer()),
                style = MaterialTheme.typography.titleMedium
            )
        }
}

@Composable
private fun TotalTimeText(text: String, modifier: Modifier = Modifier) {
    // The "icon" key must match the id given to appendInlineContent. Sizing the placeholder in sp
    // makes the icon scale with the user's font size.
    val inlineContentMap = mapOf(
        "icon" to InlineTextContent(
            Placeholder(
                width = 16.sp,  // icon width
                height = 16.sp, // icon height
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_time),
                contentDescription = null
            )
        }
    )

    // For a totalTime of "30 min", the text becomes the clock icon, a space, then "30 min".
    Text(
        text = buildAnnotatedString {
            appendInlineContent("icon")
            append(" ")
            append(text)
        },
        inlineContent = inlineContentMap,
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall.copy(
            fontWeight = FontWeight.Normal
        )
    )
}

@Composable
fun CysaRo(
    viewModelFactory: ViewModelProvider.Factory,
    onRecipeClicked: (Recipe) -> Unit,
    onShowMoreClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The view model is scoped to the nearest ViewModelStoreOwner, so the factory is used only
    // when no instance exists yet.
    val viewModel: CysaRoViewModel = viewModel(factory = viewModelFactory)
    // Each new state value recomposes this function and picks its branch again.
    val uiState by viewModel.cysaRoUiState.collectAsState()
    val title = viewModel.promotedIdsConfig
    when(uiState){
        // Both of these states render nothing at all, not even the header.
        PromotedRecipeItems.EmptyRecipeItems, PromotedRecipeItems.NoRecipeItems -> return
        PromotedRecipeItems.PlaceholderRecipeItems, is PromotedRecipeItems.Success ->{
            // A missing title hides the whole section, even when items are present.
            if (title == null) return
            PromotedRecipeCategory(
                title = title,
                items = uiState.items,
                modifier = modifier,
                onShowMore = onShowMoreClicked,
                content = { item ->
                    RecipeItem(
                        name = item.name,
                        imageUrl = item.imageUrl,
                        avgRating = item.avgRating,
                        userRating = item.userRating,
                        totalTime = item.totalTime,
                        onClick = { item.recipe?.let { onRecipeClicked(it) } },
                        userFavorite = item.userFavorite,
                        onFavoriteChange = { userFavorite ->
                            viewModel.updateRecipeFavorite(item, userFavorite)
                        },
                        isPlaceholder = item is PromotedRecipeItem.Placeholder
                    )
                },
            )
        }
    }

}
