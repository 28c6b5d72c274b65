/*
 * Draws press ripples through a RippleHostView child of the given ViewGroup. addRipple asks the
 * host for a RippleInstance and shows it, while drawIndication records size and pixel radius, then
 * paints content, state layer and the current ripple onto the native canvas. The instance's
 * callback flips a Compose state that drawIndication reads, so each flip schedules another draw.
 */
package app.ripple

import android.view.ViewGroup
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

class AndroidRippleIndication constructor(
        private val bounded: Boolean,
        private val radius: Dp,
        private val color: State<Color>,
        private val rippleAlpha: State<RippleAlpha>,
        private val view: ViewGroup
)
    : Ripple(bounded, rippleAlpha), RememberObserver {

    private var rippleHost: RippleHostView? = null

    private val rippleInstance = mutableStateOf<RippleInstance?>(null)
    /**
     * The initial value is irrelevant; only its changes matter, since each toggle invalidates the
     * draw that read it.
     */
    private val isPressed = mutableStateOf(true)
    private var rippleSize: Size = Size.Zero
    /**
     * Stays -1 until the first drawIndication; an addRipple before any draw passes size Zero and
     * radius -1 to show.
     */
    private var radiusPx: Int = -1

    // Flips the state so that the next draw is scheduled
    private val invalidateCallback: () -> Unit = {
        pressed = !pressed
    }

    private fun disposeRipple() {
        rippleHost?.disposeRipple(this)
    }

    private inline var pressed: Boolean
        get() = isPressed.value
        set(value) = run { isPressed.value = value }

    /**
     * Reuses the cached host, else the first RippleHostView among the view's children, else adds a
     * new one, so several indications on one ViewGroup share a host.
     */
    private fun getOrCreateHost(): RippleHostView {
        val host = rippleHost
        if (host != null)
            return host
        val children = view.childCount
        for (i in 0 until children) {
            val child = view.getChildAt(i)
            if (child is RippleHostView) {
                rippleHost = child
                break
            }
        }
        if (rippleHost == null) {
            val newHost = RippleHostView(view.context)
            view.addView(newHost)
            rippleHost = newHost
        }
        return rippleHost!!
    }

    private inline var ripple: RippleInstance?
        get(): RippleInstance? = rippleInstance.value
        set(value) = run { rippleInstance.value = value }

    fun resetRipple() = run { ripple = null }

    override fun onRemembered() {}

    override fun onForgotten() {
        disposeRipple()
    }

    override fun onAbandoned() {
        disposeRipple()
    }

    override fun addRipple(
            interaction: PressInteraction.Press,
            scope: CoroutineScope
    ) {
        getOrCreateHost().getRipple(this).apply {
            show(
                    interaction = interaction,
                    bounded = bounded,
                    size = rippleSize,
                    radius = radiusPx,
                    color = color.value,
                    alpha = rippleAlpha.value.pressedAlpha,
                    invalidateCallback = invalidateCallback
            )
            // Kept so drawIndication can update and draw it and removeRipple can end it.
            ripple = this
        }
    }

    override fun removeRipple(interaction: PressInteraction.Press) {
        ripple?.removeRipple()
    }

    override fun drawIndication(
            drawScope: ContentDrawScope
    ) {
        rippleSize = drawScope.size
        // With a NaN radius the end radius is derived from bounded and the draw size; otherwise
        // the Dp is converted to pixels in this density.
        radiusPx = if (radius.value.isNaN())
            getRippleEndRadius(drawScope, bounded, drawScope.size).roundToInt()
        else
            with(drawScope) { radius.roundToPx() }
        val colorValue = color.value
        val alpha = rippleAlpha.value.pressedAlpha
        drawScope.drawContent()
        drawStateLayer(drawScope, radius, colorValue)
        val canvas = drawScope.drawContext.canvas
        // Reading the state makes this draw run again after the callback flips it
        pressed
        // The ripple receives the latest size, radius, color and pressed alpha on each draw before
        // painting on the platform canvas.
        ripple?.let {
            it.updateRippleProperties(drawScope.size, radiusPx, colorValue, alpha)
            it.draw(canvas.nativeCanvas)
        }
    }
}
