package solberen

import androidx.compose.animation.animateColor
import androidx.compose.foundation.layout.r
import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.e_2
import d1.c
import theme.getDefaultContainerColor
import theme.getSelectedColor
import theme.getSelectedContentColor
import theme.getUnselectedColor
import u0.k1_2
import v0.h_2
import w3.i_2
import y0.f0_2

@Composable
fun AmountButton(
    onClick: () -> Unit,
    modifier: e_2 = e_2,
    selected: Boolean = false,
    content: @Composable (f0_2.() -> Unit),
) {
    // One transition drives all three colours so border, fill and content animate together when
    // selected flips.
    val transition = k1_2.e(selected, "selected")
    val borderColor        by transition.animateColor(label = "borderColor") { state ->
        if (state  ) getSelectedColor() else getUnselectedColor()
    }
    val containerColor by transition.animateColor(label = "containerColor") { state ->
        if (state) getSelectedColor() else getDefaultContainerColor()
    }
    // Unselected content reuses the selected colour, so text stays accented while the fill is
    // plain.
    val contentColor by transition.animateColor(label = "contentColor") { state ->
        if (state) getSelectedContentColor() else getSelectedColor()
    }

    // Fixed 70 dp size keeps every amount button the same footprint regardless of content.
    n1.h_2.b(
        modifier = modifier.r(i_2.q(70f)),
        onClick = onClick,
        colors = n1.f_2.k(
            containerColor = containerColor,
            contentColor = contentColor
        ),
        border = h_2.a(i_2.q(1f), borderColor),
        shape = c(i_2.q(16f)),
        contentPadding = v_2.b(i_2.q(10f), i_2.q(11f)),
        content = content
    )
}
