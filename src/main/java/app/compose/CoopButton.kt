/*
 * Wraps the four Material 3 buttons under the app's ranks, passing click, modifier, enabled flag
 * and content straight through. It also builds menu rows that fill the width, take the click on
 * the whole row and pad 16 dp sideways and 12 dp vertically, with content centred vertically.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The app's buttons: primary (filled), secondary (outlined), tertiary (text), quaternary (tonal),
 * and the menu row with an icon and a label.
 */
object CoopButton {

    /**
     * Parameters not passed keep the Material component's defaults, so colours, shape and padding
     * come from the theme. The same holds for all four ranks.
     */
    @Composable
    fun Primary(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        content: @Composable RowScope.() -> Unit
    ) = Button(onClick = onClick, modifier = modifier, enabled = enabled, content = content)

    @Composable
    fun Secondary(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        content: @Composable RowScope.() -> Unit
    ) = OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled, content = content)

    @Composable
    fun Tertiary(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        content: @Composable RowScope.() -> Unit
    ) = TextButton(onClick = onClick, modifier = modifier, enabled = enabled, content = content)

    @Composable
    fun Quaternary(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        content: @Composable RowScope.() -> Unit
    ) = FilledTonalButton(onClick = onClick, modifier = modifier, enabled = enabled, content = content)

    /**
     * The caller's modifier comes first in the chain, so its own size or padding applies outside
     * the row. Because clickable sits before padding, the click area includes the padding.
     */
    @Composable
    fun menuButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        icon: @Composable () -> Unit,
        label: @Composable () -> Unit
    ) = Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon first, then label, 16 dp apart through spacedBy. No gap is added before the icon or
        // after the label.
        icon()
        label()
    }

    /** A menu row whose whole content is [model]. */
    @Composable
    fun menuButton(
        model: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        onClicked: () -> Unit,
    ) = Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClicked)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This variant sets no horizontal arrangement, so whatever the model emits lies side by
        // side from the start with no gap added.
        model()
    }
}
