package se.meldenia.scanandpay.ui.scan

import android.view.View
import android.view.animation.Animation
import io.reactivex.rxjava3.core.CompletableEmitter
/**
 * Show modal animation listener. Shows the view when the animation starts and completes the emitter when it ends.
 */
class ShowModalAnimationListener internal constructor(private val emitter: CompletableEmitter, private val view: View) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        // The view is visible from the first frame and stays visible afterwards. The end callback
        // only completes the emitter.
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
        emitter.onComplete()
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // do nothing
    }
}
