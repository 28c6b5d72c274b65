package ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.platform.inspectable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sets the shadow on the content
 *
 * This modifier draws a shadow around bounds described by [shape].
 *
 * @param elevation  The elevation for the shadow.
 * @param shape Defines a shape of the shadow.
 * @param clip If true, the layout and content are clipped to the provided [shape].
 */
fun Modifier.shadow(
    elevation: Dp,
    shape: Shape = RectangleShape,
    clip: Boolean = elevation > 0.dp,
    ambientColor: Color = DefaultShadowColor,
    spotColor: Color = DefaultShadowColor
) = if (elevation > 0.dp || clip) {
    // Wrapped so inspector tools list the shadow parameters. The wrapper is added only when a
    // layer is actually created.
    inspectable(
        inspectorInfo = debugInspectorInfo {
            name = "shadow"
            properties["elevation"] = elevation
            properties["shape"] = shape
            properties["clip"] = clip
            properties["ambientColor"] = ambientColor
            properties["spotColor"] = spotColor
        }
    ) {
        Modifier.graphicsLayer {
            // Dp is converted with the layer's density: 4.dp at density 2 gives 8px.
            this.shadowElevation = elevation.toPx()
            this.shape = shape
            this.clip = clip
            this.ambientShadowColor = ambientColor
            this.spotShadowColor = spotColor
        }
    }
} else {
    // With zero elevation and no clip, no graphics layer is added, so the modifier chain is
    // returned unchanged.
    this
}
