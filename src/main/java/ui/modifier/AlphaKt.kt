package ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Sets alpha of the content.
 *
 * @param alpha Float that define alpha value applied to the content drawn.
 */
fun Modifier.alpha(alpha: Float) = if (alpha != 1f) graphicsLayer(alpha = alpha, clip = true) else this
