/*
 * Draws a clickable, rounded card in the theme's primary colour with a white icon inside it, and
 * places the title text underneath. StackedMeasurePolicy measures the card first. It then limits
 * the text to the card's width and sizes the whole layout to that width and the two heights added
 * together. The policy reads children by index 0 and 1, so the content must emit exactly the card
 * and then the text, in that order.
 */
package home.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun BadgeButton(
    title: String,
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    Layout(
        content = {
            Card(
                onClick = onClick,
                shape = RoundedCornerShape(30.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                )
            ) {
                // A null contentDescription gives accessibility services no label for the icon;
                // only the title text can describe the button.
                Icon(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    tint = Color.White
                )
            }


            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = title,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
        },
        modifier = modifier,
        measurePolicy = StackedMeasurePolicy
    )

}

/**
 * A custom layout, that stacks the children items on top of each other.
 */
private val StackedMeasurePolicy: MeasurePolicy = MeasurePolicy { measurables, constraints ->
    val firstItem =
        measurables[0].measure(constraints.copy(minWidth = 0))
    // The text's maxWidth is set to the card's width, so a long title wraps instead of widening
    // the layout. For example, with a 120px card the title wraps within 120px.
    val secondItem =
        measurables[1].measure(
            constraints.copy(
                minWidth = 0,
                maxWidth = firstItem.width
            )
        )

    // The top padding is part of the text's measured height. For example, a 120px card plus an
    // 80px text block gives 200px.
    val height = firstItem.height+ secondItem.height
    layout(firstItem.width,height) {
        firstItem.place(0,0)
        // Both children are placed at x 0, so a title narrower than the card sits at the left
        // edge. TextAlign.Center only centres lines within the text's own width.
        secondItem.place(0, firstItem.height)
    }
}
