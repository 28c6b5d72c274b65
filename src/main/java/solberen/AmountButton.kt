/*
 * A square 70 dp selectable button whose border, fill and content colors animate together whenever
 * selected changes. One updateTransition keyed on selected drives all three color animations, so
 * they start and finish in step. The current animated colors are passed to a Material3 Button on
 * every recomposition.
 */
package solberen

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import theme.getDefaultContainerColor
import theme.getSelectedColor
import theme.getSelectedContentColor
import theme.getUnselectedColor

@Composable
fun AmountButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    content: @Composable (RowScope.() -> Unit),
) {
    // Each change of selected retargets every animateColor below from its current color.
    val transition = updateTransition(selected, "selected")
    val borderColor        by transition.animateColor(label = "borderColor") { state ->
        if (state  ) getSelectedColor() else getUnselectedColor()
    }
    val containerColor by transition.animateColor(label = "containerColor") { state ->
        if (state) getSelectedColor() else getDefaultContainerColor()
    }
    // Content and fill swap roles: a selected button shows getSelectedContentColor on the selected
    // fill, while an unselected one shows getSelectedColor on the default container.
    val contentColor by transition.animateColor(label = "contentColor") { state ->
        if (state) getSelectedContentColor() else getSelectedColor()
    }

    Button(
        modifier = modifier.size(Dp(70f)),
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor
        ),
        border = BorderStroke(Dp(1f), borderColor),
        shape = RoundedCornerShape(Dp(16f)),
        contentPadding = PaddingValues(Dp(10f), Dp(11f)),
        content = content
    )
}
