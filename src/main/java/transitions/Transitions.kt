package transitions

import android.view.ViewGroup
import androidx.transition.TransitionManager

/** Animates the next layout change of a view tree with the default transition. */
object Transitions {
    fun beginDelayedTransition(sceneRoot: ViewGroup) = TransitionManager.beginDelayedTransition(sceneRoot)
}
