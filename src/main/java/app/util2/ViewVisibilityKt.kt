package app.util2

import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Sets the view's visibility to VISIBLE and fades it in.
 *
 * @param duration adjusts the duration of the fade in animation.
 * @param fillAfter determines whether to apply the animation's transformation
 * after the animation completes.
 */
fun View.fadeIn(duration: Long = 300, fillAfter: Boolean = true) {
    val animation: Animation = AlphaAnimation(0.0f, 1.0f)
    // The duration and fillAfter are set after starting. This works because the animation only
    // begins on the next frame.
    this.startAnimation(animation)
    animation.duration = duration
    animation.fillAfter = fillAfter
    show()
}

/**
 * Starts fading the view out and sets its visibility to GONE.
 *
 * @param duration adjusts the duration of the fade out animation.
 * @param fillAfter determines whether to apply the animation's transformation
 * after the animation completes.
 */
fun View.fadeOut(duration: Long = 300, fillAfter: Boolean = true) {
    val animation: Animation = AlphaAnimation(1.0f, 0.0f)
    this.startAnimation(animation)
    animation.duration = duration
    animation.fillAfter = fillAfter
    // The visibility is set to GONE at once, so the fade-out may not be seen.
    hide()
}

/**
 * Sets the View's visibility to GONE
 */
fun View.hide() {
    visibility = View.GONE
}

/**
 * Sets the View's visibility to INVISIBLE
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * This throws when the view's parent is not a CoordinatorLayout.
 */
fun View.setCoordinatorBehavior(behavior: CoordinatorLayout.Behavior<out View?>?) {
    (layoutParams as? CoordinatorLayout.LayoutParams)?.setBehavior(behavior) ?: error("View $this is not a child of a CoordinatorLayout")
}

/**
 * Sets the View's visibility to VISIBLE
 */
fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Calls [show] if [visible] is true, otherwise calls [hide].
 */
fun View.setVisible(visible: Boolean) {
    if (visible) {
        show()
    } else {
        hide()
    }
}
