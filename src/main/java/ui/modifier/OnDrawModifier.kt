/*
 * Node modifier that draws onDraw beneath the content, because it runs before drawContent.
 * Attaching calls invalidateDraw to request a redraw.
 */
package ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw

internal class OnDrawModifier(var onDraw: DrawScope.() -> Unit) : Modifier.Node(),
    DrawModifierNode {
    override fun onAttach() { invalidateDraw() }

    override fun ContentDrawScope.draw() {
        onDraw()
        drawContent()
    }
}
