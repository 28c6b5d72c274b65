/*
 * Pairs a Compose Color with a title and a description, both stored as Int values.
 */
package talmevio

import androidx.compose.ui.graphics.Color

data class PointGroupDataWrapper(
    val color: Color,
    val title: Int,
    val description: Int
)
