/*
 * Base for objects that draw into a draw scope at a requested size, with optional alpha and color
 * filter. The draw extension passes alpha, color filter and layout direction through setters that
 * act only when a value changes. Each setter first offers the value to a subclass hook. If the
 * hook returns false, the value goes onto a lazily created layer and usingLayer sends drawing
 * through it.
 */
package graphics.bitmap

import i2.f_2
import i2.i_2
import i2.l_2
import i2.m_2
import j2.g4_2
import j2.q0_2
import j2.v1_2
import l2.g_2
import androidx.compose.ui.unit.LayoutDirection
abstract class Painter {
    private var layer: g4_2? = null
    private var usingLayer: Boolean = false

    private var alpha: Float = 1.0f
    /**
     * Example with the default hooks: setting 0.5 creates the layer, applies 0.5 to it and sets
     * usingLayer. Going back to 1.0 applies 1.0 to any existing layer and clears usingLayer.
     */
    private fun setAlpha(newAlpha: Float) {
        if (alpha != newAlpha) {
            if (!onApplyAlpha(newAlpha)) {
                if (newAlpha == 1.0f) {
                    layer?.f(newAlpha)
                    usingLayer = false
                } else {
                    val l = getOrCreateLayer()
                    l.f(newAlpha)
                    usingLayer = true
                }
            }
            alpha = newAlpha
        }
    }

    private var colorFilter: v1_2? = null
    private fun setColorFilter(newColorFilter: v1_2?) {
        if (colorFilter != newColorFilter) {
            if (!onApplyColorFilter(newColorFilter)) {
                // A null filter is cleared from an existing layer without creating a new one.
                if (newColorFilter == null) {
                    layer?.c(null)
                    usingLayer = false
                } else {
                    val l = getOrCreateLayer()
                    l.c(newColorFilter)
                    usingLayer = true
                }
            }
            colorFilter = newColorFilter
        }
    }

    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    private fun setLayoutDirection(newLayoutDirection: LayoutDirection) {
        if (layoutDirection != newLayoutDirection) {
            onApplyLayoutDirection(newLayoutDirection)
            layoutDirection = newLayoutDirection
        }
    }

    /**
     * The default of false means the base class applies the value through the layer.
     */
    protected open fun onApplyAlpha(alpha: Float): Boolean {
        return false
    }

    protected open fun onApplyColorFilter(colorFilter: v1_2?): Boolean {
        return false
    }

    protected open fun onApplyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        return false
    }

    fun g_2.draw(
        size: Long,
        alpha: Float,
        colorFilter: v1_2?
    ) {
        setAlpha(alpha)
        setColorFilter(colorFilter)
        setLayoutDirection(this.layoutDirection)
        // Shrink the drawing area to the requested size, undone after drawing
        val translateX = l_2.j(this.b()) - l_2.j(size)
        val translateY = l_2.g(this.b()) - l_2.g(size)
        this.W0().a().g(0.0f, 0.0f, translateX, translateY)
        // Skips drawing when alpha is 0 or less or when either checked component of size is 0 or
        // less. The translation below is still undone in that case.
        if (alpha > 0.0f && l_2.j(size) > 0.0f && l_2.g(size) > 0.0f) {
            // Alpha or color filter not handled by the subclass: draw through an offscreen layer
            if (usingLayer) {
                val bounds = i_2.c(f_2.b.c(), m_2.a(l_2.j(size), l_2.g(size)))
                val canvas = this.W0().c()
                val layer = getOrCreateLayer()
                // The finally block makes sure canvas.i() follows canvas.g() even if onDraw
                // throws.
                try {
                    canvas.g(bounds, layer)
                    onDraw(this)
                } finally {
                    canvas.i()
                }
            } else {
                onDraw(this)
            }
        }
        this.W0().a().g(-0.0f, -0.0f, -translateX, -translateY)
    }

    /**
     * The layer is created once and kept for later draws, even after usingLayer returns to false.
     */
    private fun getOrCreateLayer(): g4_2 {
        var layer = this.layer
        if (layer == null) {
            layer = q0_2.a()
            this.layer = layer
        }
        return layer
    }

    protected abstract fun onDraw(drawScope: g_2)

    abstract fun getIntrinsicSize(): Long

    private val drawBlock: (g_2) -> Unit = {
        onDraw(it)
    }
}
