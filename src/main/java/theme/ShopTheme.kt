package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme.CoopTheme
import app.theme.colorBackground
import app.theme.colorOnBackground
import app.theme.colorPrimary
import app.theme.colorTertiary
import app.theme.darkGray
import app.theme.greenSurface
import app.theme.lightGray
import app.theme.pointGrouping
import app.theme.stoneGray
import app.theme.white

/**
 * Colours, shapes and text styles of the shop's Compose screens, taken from the app's palette.
 */
val ColorBackground: Color = colorBackground
val ColorItemText: Color = darkGray
val ColorPoints: Color = colorPrimary
val ColorPrimary: Color = colorPrimary
val ColorSecondaryText: Color = stoneGray

val buttonColor: Color = colorPrimary
val colorBodyText: Color = colorOnBackground
val colorOnPrimary: Color = white
val colorPrimaryVariant: Color = colorTertiary
val colorSurfaceVariant: Color = greenSurface
val retryButtonContent: Color = colorPrimary
val surface: Color = white

/** The small informational text under a figure. */
val Typography.infoText: TextStyle
    get() = bodySmall.copy(fontWeight = FontWeight.Normal)

/** Colours of a selectable amount: the selected one is filled with the primary colour. */
@Composable
fun getSelectedColor(): Color = MaterialTheme.colorScheme.primary

@Composable
fun getSelectedContentColor(): Color = MaterialTheme.colorScheme.onPrimary

@Composable
fun getUnselectedColor(): Color = lightGray

@Composable
fun getDefaultContainerColor(): Color = MaterialTheme.colorScheme.surface

/** The app's Material theme around [content]. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = CoopTheme(content)

object AppShapes {
    fun pointGrouping(shapes: Shapes) = shapes.pointGrouping()
}
