package app.pointshistory2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The points history's empty state: the message on the start-shopping card. */
@Composable
fun EmptyPointsHistory(text: String, modifier: Modifier, onStartShoppingClick: () -> Unit) {
    YouShouldBeShopping(message = text, modifier = modifier, onStartShoppingClick = onStartShoppingClick)
}
