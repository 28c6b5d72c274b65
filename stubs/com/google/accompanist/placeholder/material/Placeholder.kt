// Stand-in for accompanist-placeholder-material (com.google.accompanist.placeholder.material), not
// the library: the registry does not serve it. It gives the served accompanist-placeholder's
// placeholder and shimmer colours and a shape from the Material theme when the caller gives none.
package com.google.accompanist.placeholder.material

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.isSpecified
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder as basePlaceholder
import com.google.accompanist.placeholder.shimmer as baseShimmer

fun Modifier.placeholder(
    visible: Boolean,
    color: Color = Color.Unspecified,
    shape: Shape? = null,
    highlight: PlaceholderHighlight? = null,
    placeholderFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = { spring() },
    contentFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = { spring() },
): Modifier = composed {
    basePlaceholder(
        visible = visible,
        color = if (color.isSpecified) color else MaterialTheme.colors.onSurface.copy(alpha = 0.1f)
            .compositeOver(MaterialTheme.colors.surface),
        shape = shape ?: MaterialTheme.shapes.small,
        highlight = highlight,
        placeholderFadeTransitionSpec = placeholderFadeTransitionSpec,
        contentFadeTransitionSpec = contentFadeTransitionSpec,
    )
}

/**
 * Only the highlight colour can be set here; the library's Material shimmer also takes an
 * animation spec and a progressForMaxAlpha, which this stub leaves at the base shimmer's defaults.
 */
@Composable
fun PlaceholderHighlight.Companion.shimmer(
    highlightColor: Color = MaterialTheme.colors.surface.copy(alpha = 0.75f),
): PlaceholderHighlight = baseShimmer(highlightColor = highlightColor)
