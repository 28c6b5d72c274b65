package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

/**
 * Corner radii, passed to MaterialTheme as its shapes.
 */
val coopShapes = Shapes(
    extraSmall = RoundedCornerShape(2.dp),
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(16.dp),
    extraLarge = RoundedCornerShape(20.dp),
)

// Rounded top corners only
fun Shapes.pointGrouping(): RoundedCornerShape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)

// Shape of content cards
val Shapes.contentShape: RoundedCornerShape
    get() = large as RoundedCornerShape
