/*
 * Applies a result's drawable straight to the target with no animation, calling onSuccess or
 * onError by result type; Transition.Factory.NONE is an instance of this factory.
 */
package app.image.transition

import app.image.result.ErrorResult
import app.image.result.ImageResult
import app.image.result.SuccessResult

/**
 * Sets the image with no transition.
 */
class DrawableTransition(
    private val target: DrawableTarget,
    private val result: ImageResult
) : Transition {
    override fun transition() {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable())
            is ErrorResult -> target.onError(result.drawable())
        }
    }

    class DrawableTransitionFactory : Transition.Factory {
        override fun create(target: DrawableTarget, result: ImageResult): Transition {
            return DrawableTransition(target, result)
        }

        /**
         * All instances are equal and hash by class, so any two factories compare as the same.
         */
        override fun equals(other: Any?): Boolean {
            return other is DrawableTransitionFactory
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }
}
