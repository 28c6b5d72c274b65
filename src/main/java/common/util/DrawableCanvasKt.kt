package common.util

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * Skips the draw call when the drawable's bounds lie wholly outside the canvas clip.
 */
fun Drawable.drawIfVisible(canvas: Canvas) {
    /* Check if the bounds are inside the canvas clipping region and
     * skip drawing if they are not.
     */
    if (!canvas.quickReject(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat(),
            Canvas.EdgeType.BW
        )
    ) {
        // Empty bounds or bounds that overlap the clip still reach this call.
        draw(canvas)
    }
}
