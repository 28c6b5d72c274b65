package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import g2.shadow
import androidx.compose.ui.graphics.Color
import m2.Painter
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import n1.d_2
import ui.vector.ImageVector
import ui.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.RowScope
/**
 * Shared top app bars for screens. Title text is always one line at 28sp, and overflow is handled
 * by TextOverflow.b() rather than wrapping.
 */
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
        scrollBehavior: TopAppBarScrollBehavior = TopAppBarDefaults.e(),
    ) {
        // Container and scrolled container get the same colour, so collapsing through
        // scrollBehavior changes the height but not the background.
        d_2.a(
            title =
            {
                Text(
                    text = title,
                    style = MaterialTheme.c().m().copy(fontSize = 28.sp),
                    overflow = TextOverflow.b(),
                    maxLines = 1,
                )
            },
            navigationIcon = {
                IconButton(
                    onClick = onNavIconClick,
                ) {
                    // A null contentDescription leaves the navigation icon unlabelled for
                    // accessibility services, and callers have no parameter to pass a label.
                    Icon(painter = icon, contentDescription = null)
                }
            },
            actions = actions,
            colors = TopAppBarDefaults.d(
                containerColor = MaterialTheme.a().a(),
                scrolledContainerColor = MaterialTheme.a().a(),
                navigationIconContentColor = MaterialTheme.a().t(),
            ),
            scrollBehavior = scrollBehavior
        )
    }

    /**
     * Converts the vector with rememberVectorPainter, so the painter is kept across recompositions
     * instead of being rebuilt each time.
     */
    @Composable
    fun expandableImageVector(
        title: String,
        icon: ImageVector,
        onNavIconClick: () -> Unit,
        actions: @Composable RowScope.() -> Unit =
            CoopToolbarSingletons.instance.toolbarLambda2,
        scrollBehavior: TopAppBarScrollBehavior = TopAppBarDefaults.e(),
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
        colors: TopAppBarColors = TopAppBarDefaults.f(
            containerColor = MaterialTheme.a().a(),
            actionIconContentColor = MaterialTheme.a().t(),
        ),
        tint: Color? = MaterialTheme.a().t(),
        actions: @Composable RowScope.() -> Unit =
            CoopToolbarSingletons.instance.toolbarLambda3,
        onNavIconClick: () -> Unit,
    ) = d_2.d(
        title =
        {
            Text(
                text = title,
                style = MaterialTheme.c().m().copy(fontSize = 28.sp),
                overflow = TextOverflow.b(),
                maxLines = 1,
            )
        },
        modifier = Modifier.shadow(
            elevation = 8.dp,
            spotColor = Color.f(),
            ambientColor = Color.a(),
        ),
        navigationIcon = {
            IconButton(
                onClick = onNavIconClick
            ) {
                // The icon is only drawn when both a painter and a tint are given
                if (icon != null && tint != null) {
                    // Passing a null tint hides the icon even when a painter is given, while the
                    // IconButton stays clickable.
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
