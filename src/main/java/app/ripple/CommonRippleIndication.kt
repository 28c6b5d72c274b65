/*
 * Draws ripples in Compose itself, keeping one RippleAnimation per press in a state map. A new
 * press finishes earlier ripples and launches its animation in the given scope, whose finally
 * block removes the map entry when the animation ends or is cancelled; drawing paints content,
 * state layer, then every live ripple.
 */
package app.ripple

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CommonRippleIndication constructor(
        private val bounded: Boolean,
        private val radius: Dp,
        private val color: State<Color>,
        private val rippleAlpha: State<RippleAlpha>
)
    : Ripple(bounded, rippleAlpha), RememberObserver {

    private val ripples = mutableStateMapOf<PressInteraction.Press, RippleAnimation>()

    private fun DrawScope.drawRipples(color: Color) {
        ripples.forEach { (_, ripple) ->
            val alpha = rippleAlpha.value.pressedAlpha
            // A zero pressed alpha skips drawing, but the ripples stay in the map until their
            // animations end.
            if (alpha != 0f)
                ripple.draw(drawScope = this, color = color.copy(alpha = alpha))
        }
    }

    override fun drawIndication(drawScope: ContentDrawScope) {
        val color = color.value
        drawScope.drawContent()
        drawStateLayer(drawScope, radius, color)
        drawScope.drawRipples(color)
    }

    override fun addRipple(
            interaction: PressInteraction.Press,
            scope: CoroutineScope
    ) {
        // Finish existing ripples
        ripples.forEach { (_, ripple) -> ripple.finish() }

        // Only bounded ripples start at the press position; unbounded ones get null.
        val position = if (bounded) interaction.pressPosition else null
        val ripple = RippleAnimation(position, radius, bounded)
        ripples[interaction] = ripple
        scope.launch {
            try {
                ripple.addRipple()
            } finally {
                ripples.remove(interaction)
            }
        }
    }

    /**
     * Only finishes the animation; the entry is removed by the coroutine started in addRipple.
     */
    override fun removeRipple(interaction: PressInteraction.Press) {
        ripples[interaction]?.finish()
    }

    override fun onRemembered() {}

    override fun onForgotten() {
        ripples.clear()
    }

    override fun onAbandoned() {
        ripples.clear()
    }
}
