package se.meldenia.scanandpay.ui.scan

import android.view.View
import android.view.animation.Animation
import io.reactivex.rxjava3.core.CompletableEmitter
/**
 * Dismiss modal animation listener. Hides the view and completes the emitter when the animation ends.
 */
class DismissModalAnimationListener internal constructor(private val view: View, private val emitter: CompletableEmitter) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        // do nothing
    }

    override fun onAnimationEnd(animation: Animation?) {
        // INVISIBLE keeps the view's layout space. The view is hidden before onComplete, so later
        // steps find it hidden.
        view.visibility = View.INVISIBLE
        emitter.onComplete()
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // do nothing
    }
}
