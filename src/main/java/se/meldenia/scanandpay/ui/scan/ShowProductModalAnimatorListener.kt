package se.meldenia.scanandpay.ui.scan

import android.animation.Animator
import android.view.View
import io.reactivex.rxjava3.core.CompletableEmitter
/**
 * Show product modal animator listener. Shows the product modal (and the sustainability modal, if enabled)
 * when the animation starts and completes the emitter when it ends.
 */
class ShowProductModalAnimatorListener internal constructor(private val fragment: ScanFragment, private val emitter: CompletableEmitter) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
        // do nothing
    }

    override fun onAnimationStart(animation: Animator) {
        // GONE frees the sustainability modal's space when popup info is off. Both modals appear
        // as the animation starts.
        fragment.binding.sustainabilityModal.visibility =
            if (fragment.sustainabilityPopupInfoEnabled) View.VISIBLE else View.GONE
        fragment.binding.productModal.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        emitter.onComplete()
    }

    /**
     * A cancel is followed by onAnimationEnd, which completes the emitter.
     */
    override fun onAnimationCancel(animation: Animator) {
        // do nothing
    }
}
