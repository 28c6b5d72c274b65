package se.meldenia.scanandpay.ui.scan

import android.animation.Animator
import io.reactivex.rxjava3.core.CompletableEmitter
/**
 * Dismiss product modal animator listener. Completes the emitter when the animation ends.
 */
class DismissProductModalAnimatorListener internal constructor(private val emitter: CompletableEmitter) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // do nothing
    }

    /**
     * Only completion is signalled. Visibility is left as it is.
     */
    override fun onAnimationEnd(animation: Animator) {
        emitter.onComplete()
    }

    /**
     * A cancelled animator still calls onAnimationEnd afterwards, so the emitter completes there.
     */
    override fun onAnimationCancel(animation: Animator) {
        // do nothing
    }

    override fun onAnimationRepeat(animation: Animator) {
        // do nothing
    }
}
