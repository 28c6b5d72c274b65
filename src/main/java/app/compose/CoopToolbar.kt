/*
 * Builds the app's shared Material 3 top app bars as composables. expandablePainter draws a
 * LargeTopAppBar on the background color. expandableImageVector turns a vector into a painter and
 * hands everything to expandablePainter. simple draws a fixed TopAppBar with an 8dp shadow. When
 * no actions are passed, each function takes its default from a different lambda on
 * CoopToolbarSingletons.instance. The expandable bars collapse only if the caller also attaches
 * the scroll behavior's nestedScrollConnection to the scrolling content.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.RowScope
/**
 * Shared top app bars for screens. Title text is always one line at 28sp, and overflow is handled
 * by TextOverflow.Ellipsis rather than wrapping.
 */
@OptIn(ExperimentalMaterial3Api::class)
object CoopToolbar {
    /**
     * A Material Expandable Toolbar used in Screens
     */
    @Composable
    fun expandablePainter(
        title: String,
        icon: Painter,
        onNavIconClick: () -> Unit,
        actions: @Composable RowScope.() -> Unit =
            CoopToolbarSingletons.instance.toolbarLambda1,
        scrollBehavior: TopAppBarScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(),
    ) {
        // Both containerColor and scrolledContainerColor are the background color, so the bar
        // keeps one color while it collapses. navigationIconContentColor makes the nav icon
        // primary, because this Icon sets no tint of its own. The default
        // exitUntilCollapsedScrollBehavior is created inside this composable call, so each caller
        // that omits it gets its own remembered state.
        LargeTopAppBar(
            title =
            {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleLarge.copy(fontSize = 28.sp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            },
            navigationIcon = {
                IconButton(
                    onClick = onNavIconClick,
                ) {
                    // With contentDescription null, the icon gives the button no spoken label for
                    // accessibility services.
                    Icon(painter = icon, contentDescription = null)
                }
            },
            actions = actions,
            colors = TopAppBarDefaults.largeTopAppBarColors(
                containerColor = MaterialTheme.colorScheme.background,
                scrolledContainerColor = MaterialTheme.colorScheme.background,
                navigationIconContentColor = MaterialTheme.colorScheme.primary,
            ),
            scrollBehavior = scrollBehavior
        )
    }

    /**
     * Delegates to expandablePainter with the same arguments. rememberVectorPainter keeps the
     * painter across recompositions for the same vector, so it is not rebuilt on every
     * recomposition. Its default actions lambda is toolbarLambda2, not the toolbarLambda1 used by
     * expandablePainter.
     */
    @Composable
    fun expandableImageVector(
        title: String,
        icon: ImageVector,
        onNavIconClick: () -> Unit,
        actions: @Composable RowScope.() -> Unit =
            CoopToolbarSingletons.instance.toolbarLambda2,
        scrollBehavior: TopAppBarScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(),
    ) = expandablePainter(
        title = title,
        icon = rememberVectorPainter(icon),
        onNavIconClick = onNavIconClick,
        actions = actions,
        scrollBehavior = scrollBehavior
    )

    /**
     * A Material Simple Toolbar used in Screens
     */
    @Composable
    fun simple(
        title: String = "",
        icon: Painter?,
        colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.background,
            actionIconContentColor = MaterialTheme.colorScheme.primary,
        ),
        tint: Color? = MaterialTheme.colorScheme.primary,
        actions: @Composable RowScope.() -> Unit =
            CoopToolbarSingletons.instance.toolbarLambda3,
        onNavIconClick: () -> Unit,
    ) = TopAppBar(
        title =
        {
            Text(
                text = title,
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 28.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        modifier = Modifier.shadow(
            elevation = 8.dp,
            spotColor = Color.Green,
            ambientColor = Color.Black,
        ),
        navigationIcon = {
            IconButton(
                onClick = onNavIconClick
            ) {
                // The icon is only drawn when both a painter and a tint are given
                if (icon != null && tint != null) {
                    // The explicit tint overrides any navigationIconContentColor in colors, which
                    // the default colors leave unset. Passing tint = null hides the icon while the
                    // IconButton stays clickable. This bar takes no scroll behavior, so it never
                    // collapses. A custom colors argument also drops the primary action icon color
                    // that the default sets.
                    Icon(
                        painter = icon,
                        contentDescription = null,
                        tint = tint
                    )
                }
            }
        },
        actions = actions,
        colors = colors
    )
}
