package dragdrop

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asComposeCanvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * A [View.DragShadowBuilder] that draws the drag decoration onto the canvas.
 *
 * It draws the decoration on the shadow with the width and height provided. And touch point of the
 * shadow is located at the center.
 *
 * Note that [onDrawShadow] manually sets up a compose draw context so that [drawDragDecoration]
 * can draw into it, and restores the previous context afterwards.
 */
class ComposeDragShadowBuilder(
    private val density: Density,
    private val decorationSize: Size,
    private val drawDragDecoration: DrawScope.() -> Unit
) : View.DragShadowBuilder() {

    override fun onDrawShadow(canvas: Canvas) {
        val drawScope = CanvasDrawScope()
        drawScope.drawContext.apply {
            // The previous context values are saved here so they can be put back once the
            // decoration has drawn.
            val prevDensity = this.density
            val prevLayoutDirection = this.layoutDirection
            val prevCanvas = this.canvas
            val prevSize = this.size

            val composeCanvas = canvas.asComposeCanvas()

            this.density = this@ComposeDragShadowBuilder.density
            // The shadow always draws left-to-right, whatever direction the view uses.
            this.layoutDirection = LayoutDirection.Ltr
            this.canvas = composeCanvas
            this.size = decorationSize
            // Save and restore keep transforms or clips made by the decoration from leaking onto
            // the shadow canvas.
            composeCanvas.save()
            drawDragDecoration(drawScope)
            composeCanvas.restore()

            this.density = prevDensity
            this.layoutDirection = prevLayoutDirection
            this.canvas = prevCanvas
            this.size = prevSize
        }
    }

    override fun onProvideShadowMetrics(shadowSize: Point, touchPoint: Point) {
        // The size converts to dp and is rounded back to whole pixels, so a width of 100.4f
        // becomes 100.
        shadowSize.set(
            density.roundToPx(density.toDp(decorationSize.width)),
            density.roundToPx(density.toDp(decorationSize.height))
        )
        // Integer division centres the touch point, so an odd width of 101 gives x = 50.
        touchPoint.set(shadowSize.x / 2, shadowSize.y / 2)
    }

}
