package app.image.transition

import app.image.result.ImageResult

/**
 * Applies the result of an image request to a [DrawableTarget].
 */
interface Transition {

    fun transition()

    fun interface Factory {
        fun create(target: DrawableTarget, result: ImageResult): Transition

        companion object {
            /**
             * NONE applies the result drawable immediately, and every DrawableTransitionFactory
             * instance equals it.
             */
            @JvmField
            val NONE: Factory = DrawableTransition.DrawableTransitionFactory()
        }
    }
}
