package app.injector.bridero

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import common.util.dpToPx
import common.util.scale
import kotlin.math.abs

/**
 * Scale child based on its distance to the center
 */
class CenterScaleDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val center = parent.width / 2
        val width = parent.width
        // A single item is left at its current scale.
        if (state.itemCount == 1) return
        // scale views based on distance from center
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childCenter =
                child.left + (child.width - context.resources.dpToPx(32f).toInt()) / 2
            val distanceFromCenter = abs(childCenter - center)
            val distanceFromCenterRatio = distanceFromCenter / (width / 2f)
            val clampedValue = distanceFromCenterRatio.coerceIn(0f, 1f)
            // minimum scale 95%, max scale for center item 100%
            val scale = 0.95f + (1f - clampedValue) * 0.05f
            child.scale = scale
        }
    }
}
