package ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Sets the degrees that the content is rotated.
 */
fun Modifier.rotate(
    degrees: Float
) = if (degrees != 0f) graphicsLayer(rotationZ = degrees) else this
