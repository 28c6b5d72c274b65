/*
 * Renders the last-month bonus block: a header panel with a title and the points total, followed
 * by a wave-shaped strip with an illustration on top. LastMonthBonus builds the layout and calls
 * bonusHeaderWave for the strip. The strip is tinted with the same AppColors.colorOnSurface as the
 * header, so the panel appears to end in a curve. The showPlaceholder flag goes to
 * shimmerPlaceholder on both texts, and a null points value is displayed as 0.
 */
package braberio.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import compose.extensions.shimmerPlaceholder
import se.ixvalor.coop.R

/**
 * Takes nullable points and a separate showPlaceholder flag, and derives neither from the other,
 * so a caller can show real points with the placeholder on, or 0 with it off.
 */
@Composable
fun LastMonthBonus(points: Int?, showPlaceholder: Boolean, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Header panel whose colorOnSurface background is repeated by the wave below; the padding
        // of 48 dp top and 24 dp bottom sets the space around the two texts.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.colorOnSurface)
                .padding(start = 16.dp, top = 48.dp, end = 16.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = R.string.monthly_bonus_last_months_bonus),
                modifier = Modifier.shimmerPlaceholder(visible = showPlaceholder),
                color = AppColors.titleColor,
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5,
            )

            // widthIn keeps the points line at least 200 dp wide even for a short value like 0,
            // and the 36 sp line height sits below the 44 sp font size, packing lines tighter than
            // the glyph size.
            Text(
                text = stringResource(id = R.string.home_points_format, points ?: 0),
                modifier = Modifier
                    .widthIn(min = 200.dp)
                    .shimmerPlaceholder(visible = showPlaceholder),
                color = AppColors.pointsColor,
                fontSize = 44.sp,
                textAlign = TextAlign.Center,
                lineHeight = 36.sp,
                style = MaterialTheme.typography.h5,
            )
        }

        // Box draws its children in order, so the illustration is painted over the wave, with both
        // centered.
        Box(
            Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Full width with ContentScale.Fit scales the 343 by 24 viewport uniformly, so at a
            // width of 686 dp the strip becomes 48 dp tall.
            Image(
                imageVector = bonusHeaderWave(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Fit,
            )

            // Required sizes ignore the Box's incoming constraints, so the illustration stays 160
            // by 208 dp even when the parent offers less room.
            Image(
                painter = painterResource(id = R.drawable.illustration_bonus_last_month_1),
                contentDescription = null,
                modifier = Modifier
                    .requiredWidth(160.dp)
                    .requiredHeight(208.dp)
            )
        }
    }
}

// Curved lower edge that continues the header background below the bonus text
private fun bonusHeaderWave(): ImageVector =
    ImageVector.Builder(
        defaultWidth = 343.dp,
        defaultHeight = 24.dp,
        viewportWidth = 343f,
        viewportHeight = 24f,
        tintColor = AppColors.colorOnSurface,
    ).path(
        fill = SolidColor(Color.Black),
        stroke = null,
        strokeLineWidth = 1f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 1f,
        pathFillType = PathFillType.NonZero,
    ) {
        // tintColor recolors the black fill to colorOnSurface. The outline runs from the right
        // edge at y 18.14 up to the top-right corner, across the top, and down the left edge to y
        // 15.79, so the flat top meets the header.
        moveTo(x = 343f, y = 18.1439f)
        verticalLineTo(y = 0f)
        horizontalLineTo(x = 0f)
        verticalLineTo(y = 15.7909f)
        // These two short curves ease the left side from y 15.79 to 16.89 over about 4.5 units
        // before the long sweep begins.
        curveTo(
            x1 = 0.539055f,
            y1 = 15.9803f,
            x2 = 1.18957f,
            y2 = 16.1228f,
            x3 = 1.98478f,
            y3 = 16.2969f
        )
        curveTo(
            x1 = 2.68634f,
            y1 = 16.4505f,
            x2 = 3.50051f,
            y2 = 16.6288f,
            x3 = 4.45015f,
            y3 = 16.8857f
        )
        // Dips to the viewport bottom, y 24, reached near x 139, which is the lowest point of the
        // wave.
        curveTo(
            x1 = 23.3161f,
            y1 = 21.9907f,
            x2 = 76.8314f,
            y2 = 24f,
            x3 = 139.205f,
            y3 = 24f
        )
        // Rises back to the starting point at y 18.14, higher up than the left side's 15.79, so
        // the wave is slightly asymmetric.
        curveTo(
            x1 = 207.872f,
            y1 = 24f,
            x2 = 287.274f,
            y2 = 21.5648f,
            x3 = 343f,
            y3 = 18.1439f
        )
        close()
    }.build()
