/*
 * Wraps view animations in RxJava Completables that complete when the animation ends, and reports
 * a view's on-screen position. fade and scale set visibility before starting when asked: true
 * gives VISIBLE, false gives GONE, and null leaves it unchanged. fade can also set visibility at
 * the end. Each animation starts only on subscribe and runs again for every subscription.
 */
package se.meldenia.scanandpay.util.extensions

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import io.reactivex.rxjava3.core.Completable

fun View.animate(animation: Animation): Completable {
    return Completable.create { emitter ->
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) = Unit

            override fun onAnimationRepeat(animation: Animation?) = Unit

            override fun onAnimationEnd(animation: Animation?) {
                // setAnimationListener replaces any listener already on this Animation, so this
                // one alone drives completion.
                emitter.onComplete()
            }
        })

        startAnimation(animation)
    }
}

fun View.fade(
    startAlpha: Float,
    endAlpha: Float,
    duration: Long,
    startIsVisible: Boolean?,
    endIsVisible: Boolean?
): Completable {
    return Completable.create { emitter ->
        if (startIsVisible != null) {
            visibility = if (startIsVisible) View.VISIBLE else View.GONE
        }

        alpha = startAlpha
        pivotX = .5f
        pivotY = .5f
        // endIsVisible, when given, sets the visibility once the fade ends.
        animate()
            .alpha(endAlpha)
            .setDuration(duration)
            .setInterpolator(LinearInterpolator())
            .withEndAction {
                if (endIsVisible != null) {
                    visibility = if (endIsVisible) View.VISIBLE else View.GONE
                }
                // The end action is skipped if the animation is cancelled, for example by another
                // animate() call on this view, and then the Completable never completes.
                emitter.onComplete()
            }
    }
}

fun View.getLocationOnScreen(onLocationFound: (Int, Int) -> Unit) {
    // Posting to the view's message queue defers the read so that queued layout can run first. The
    // callback gets x and then y in screen pixels.
    post {
        IntArray(2).apply {
            getLocationOnScreen(this)
            onLocationFound.invoke(this[0], this[1])
        }
    }
}

fun View.scale(
    startScale: Float,
    endScale: Float,
    duration: Long,
    startIsVisible: Boolean?,
    endIsVisible: Boolean?
): Completable {
    return Completable.create { emitter ->
        if (startIsVisible != null) {
            visibility = if (startIsVisible) View.VISIBLE else View.GONE
        }

        scaleX = startScale
        scaleY = startScale

        // Only true picks the bounce interpolator, while false and null accelerate. Unlike fade,
        // endIsVisible never changes visibility here.
        if (endIsVisible == true) {
            animate()
                .scaleX(endScale)
                .scaleY(endScale)
                .setDuration(duration)
                .setInterpolator(BounceInterpolator())
                .withEndAction {
                    emitter.onComplete()
                }
        } else {
            animate()
                .scaleX(endScale)
                .scaleY(endScale)
                .setDuration(duration)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    emitter.onComplete()
                }
        }
    }
}
