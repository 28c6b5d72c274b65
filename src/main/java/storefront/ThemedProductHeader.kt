/*
 * Draws a product header strip with an optional background color, an optional image cropped toward
 * the bottom, and a single-line title laid over both. ThemedProductHeader turns each nullable
 * setting into a default and passes the results to TitleText. TitleText runs inside the header's
 * BoxScope so that it can align itself within the box. It keeps its font size and visibility in
 * remembered state and changes both from its layout callback, so a title that is too wide is laid
 * out again at a smaller size before it is first drawn.
 */
package storefront

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale

import app.theme.akkuratFontFamily as regularFontFamily
import app.theme.coopFontFamily as titleFontFamily

import app.core.ImageUrlTransformer

import app.config.TextAlignment

/**
 * The nullable parameters fall back as follows: bold becomes false, alignment becomes Start, and
 * the text color becomes the ambient content color. A null background leaves both the box and the
 * gradient unpainted.
 */
@Composable
fun ThemedProductHeader(
    title: String,
    bold: Boolean?,
    textAlign: TextAlignment?,
    imageUrl: String?,
    textColor: Color?,
    backgroundColor: Color?
) {
    // The outer box fills the width and is at least 50 dp tall. Its background color, when given,
    // is painted behind the image.
    Box(
        modifier = Modifier
            .padding(top = 16.dp)
            .then(backgroundColor?.let { Modifier.background(it) } ?: Modifier)
            .fillMaxWidth()
            .heightIn(min = 50.dp)
    ) {
        // The image is drawn only when a URL is given and the transformed URL is non-null.
        imageUrl?.let { ImageUrlTransformer.transformUrl(it, false) }?.let { url ->
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(url)
                    .crossfade(true)
                    .scale(Scale.FILL)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 8.dp)
                    .heightIn(max = 70.dp),
                alignment = Alignment.BottomCenter,
                contentScale = ContentScale.Crop
            )
        }
        // This overlay matches the outer box's size, so the title is positioned against the whole
        // header, including the image area.
        Box(
            modifier = Modifier
                .matchParentSize()
                .then(
                    backgroundColor?.let {
                        // The gradient is transparent over the top 60 percent and then blends into
                        // the background color at the bottom, fading the image's lower edge into
                        // the strip.
                        Modifier.background(
                            Brush.verticalGradient(0.6f to Color.Transparent, 1f to it)
                        )
                    } ?: Modifier
                )
        ) {
            TitleText(
                title,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = textColor ?: LocalContentColor.current,
                textAlign = textAlign ?: TextAlignment.Start,
                bold = bold ?: false
            )
        }
    }
}

@Composable
private fun BoxScope.TitleText(
    title: String,
    modifier: Modifier = Modifier,
    color: Color,
    textAlign: TextAlignment,
    bold: Boolean
) {
    // The shadow's blur and downward offset are both 4 dp, converted to pixels with the current
    // density.
    val density = LocalDensity.current
    val shadowRadius = with(density) { 4.dp.toPx() }
    val shadowColor = Color.Black.copy(alpha = 0.2f)
    val shadowOffset = Offset(0f, with(density) { 4.dp.toPx() })
    val shadow = Shadow(
        color = shadowColor,
        offset = shadowOffset,
        blurRadius = shadowRadius
    )
    // Each config alignment maps to a vertically centered position, and this when expression must
    // cover every TextAlignment value.
    val alignment = when (textAlign) {
        TextAlignment.Center -> Alignment.Center
        TextAlignment.Start -> Alignment.CenterStart
        TextAlignment.End -> Alignment.CenterEnd
    }
    // A bold title uses the title font family at its default weight, while a non-bold title uses
    // the regular family set to Bold.
    val textStyle = if (bold) {
        TextStyle(fontFamily = titleFontFamily)
    } else {
        TextStyle(fontFamily = regularFontFamily, fontWeight = FontWeight.Bold)
    }

    // The starting size is 24 sp for a bold title and 18 sp otherwise. It is held as state so that
    // lowering it triggers another layout.
    val fontSizeState = remember {
        mutableStateOf(
            if (bold) {
                24
            } else {
                18
            }
        )
    }
    // This flag stays false until a layout fits or the size reaches its floor. It is remembered so
    // that it survives the recompositions caused by shrinking.
    val shouldShowState = remember {
        mutableStateOf(false)
    }

    // The text stays hidden while its font size shrinks until it fits on one line
    Text(
        title,
        modifier = modifier
            .align(alignment)
            .drawWithContent {
                // While the flag is false the text is still measured and onTextLayout still runs,
                // but nothing is painted, so an oversized title never appears on screen.
                if (shouldShowState.value) {
                    drawContent()
                }
            },
        color = color,
        style = textStyle.copy(shadow = shadow),
        fontSize = fontSizeState.value.sp,
        maxLines = 1,
        onTextLayout = {
            if (!it.didOverflowWidth && !it.didOverflowHeight) {
                shouldShowState.value = true
            } else {
                // Each overflowing layout above 12 sp drops the size by 2 sp, which recomposes and
                // lays out again. From 24 that runs 22, 20 … 12, six steps; from 18 it runs 16, 14,
                // 12, three steps.
                if (fontSizeState.value > 12) fontSizeState.value = fontSizeState.value - 2
                // 12 sp is the floor. Once it is reached, the title is shown even if it still
                // overflows, which ends the shrinking loop.
                if (fontSizeState.value <= 12) {
                    shouldShowState.value = true
                }
            }
        }
    )
}
