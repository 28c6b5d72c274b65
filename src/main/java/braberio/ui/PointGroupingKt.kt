/*
 * Renders a tappable card showing a title, a points badge and an arrow whose rotation animates
 * with an expanded flag the caller owns. The composable keeps no state of its own, so the caller
 * must flip expanded in onClick for the arrow and its content description to change. When expanded
 * changes, the transition animates the arrow between 0 and 180 degrees.
 */
package braberio.ui

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.ixvalor.coop.R
import app.theme.AppColors
import theme.AppShapes

/**
 * The default shape comes from the material3 shapes, while text styles come from the material
 * theme; borderColor only tints the shadow and draws no border.
 */
@Composable
fun PointGrouping(
    title: String,
    points: Int,
    color: Color,
    backgroundColor: Color,
    expanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = AppShapes.pointGrouping(androidx.compose.material3.MaterialTheme.shapes),
    borderColor: Color = Color.Black
) {
    // Arrow points up when expanded and down when collapsed
    val rotation by updateTransition(expanded, label = "expand")
        .animateFloat(
            label = "rotation",
            targetValueByState = { if (it) 0f else 180f }
        )
    // The shadow comes before the background and clip so it draws outside the clipped shape; clip
    // comes before clickable so the ripple stays within the shape.
    Box(
        modifier = modifier
            .shadow(elevation = 16.dp, shape, clip = false, spotColor = borderColor, ambientColor = borderColor)
            .background(AppColors.colorBackground, shape)
            .clip(shape)
            .clickable(onClick = onClick)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Rotate follows the circular background, so only the glyph inside the 8dp padding
            // turns; when collapsed the up arrow drawable is shown rotated 180 degrees. The
            // content description names the action a tap will perform.
            Icon(
                painter = painterResource(id = R.drawable.arrow_up_24dp),
                contentDescription = stringResource(
                    id = if (expanded) R.string.monthly_bonus_loyalty_collapse_content_description
                    else R.string.monthly_bonus_loyalty_expand_content_description
                ),
                modifier = Modifier
                    .background(AppColors.colorSurface, CircleShape)
                    .rotate(rotation)
                    .padding(8.dp),
                tint = AppColors.colorPrimary
            )
            // weight(1f) gives this column all the width the icon and badge leave, and
            // clipToBounds cuts off overflow, so a long title cannot push the badge off the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clipToBounds()
                    .padding(horizontal = 12.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.monthly_bonus_loyalty_bonus_from),
                    color = AppColors.colorOnSurface,
                    style = MaterialTheme.typography.body2,
                    fontWeight = FontWeight.Normal,
                )
                Text(
                    text = title,
                    color = AppColors.colorOnSurface,
                    fontSize = 20.sp,
                    style = MaterialTheme.typography.body1,
                )
            }
            // points is formatted through the home_points_format string resource; color and
            // backgroundColor style only this badge.
            Text(
                text = stringResource(id = R.string.home_points_format, points),
                modifier = Modifier
                    .background(backgroundColor, CircleShape)
                    .padding(horizontal = 12.dp, vertical = 10.5.dp),
                color = color,
                style = MaterialTheme.typography.body2,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
