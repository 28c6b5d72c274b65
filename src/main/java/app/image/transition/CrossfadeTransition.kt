/*
 * Builds and runs a cross fade from the target's current drawable to a request's result drawable.
 * CrossfadeFactory.create picks the transition. Only a SuccessResult that did not come from the
 * memory cache gets a CrossfadeTransition, and every other result gets the plain transition from
 * Transition.Factory.NONE. transition() packs both drawables and the settings into
 * TransitionParameters and passes them to the target's success or error callback.
 */
package app.image.transition

import app.image.decode.DataSource
import app.image.drawable.TransitionParameters
import app.image.result.ErrorResult
import app.image.result.ImageResult
import app.image.result.SuccessResult

/**
 * Cross fades between the target's current drawable and the result's drawable.
 *
 * @param durationMillis The duration in milliseconds of the cross fade animation.
 * @param preferExactIntrinsicSize Whether the exact intrinsic size of the drawable is preferred.
 */
class CrossfadeTransition(
    private val target: DrawableTarget,
    private val result: ImageResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean
) : Transition {

    /**
     * Rejects zero or negative durations, so a transition built directly with a bad value fails
     * when it is constructed.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // isSampled is false only for a cached SuccessResult; an ErrorResult or an uncached
        // success gives true.
        val parameters = TransitionParameters(
            start = target.drawable(),
            end = result.drawable(),
            fetchOptions = result.request.fetchOptions(),
            durationMillis = durationMillis,
            isSampled = !(result is SuccessResult && result.isCached),
            preferExactIntrinsicSize = preferExactIntrinsicSize
        )
        when (result) {
            is SuccessResult -> target.onSuccess(parameters)
            is ErrorResult -> target.onError(parameters)
        }
    }

    class CrossfadeFactory(
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false
    ) : Transition.Factory {

        /**
         * Checks the duration when the factory is built, before any transition is created.
         */
        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: DrawableTarget, result: ImageResult): Transition {
            if (result !is SuccessResult) return Transition.Factory.NONE.create(target, result)

            // Only MEMORY_CACHE is matched here, and every other data source falls through to the
            // cross fade.
            when (result.dataSource) {
                // Skip the transition if memory cached.
                DataSource.MEMORY_CACHE -> return Transition.Factory.NONE.create(target, result)
            }

            return CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is CrossfadeFactory &&
                durationMillis == other.durationMillis &&
                preferExactIntrinsicSize == other.preferExactIntrinsicSize
        }

        /**
         * Mixes both fields that equals compares. With the defaults 100 and false, this gives 31 *
         * 100 + 1237 = 4337 on the JVM.
         */
        override fun hashCode(): Int {
            var result = durationMillis
            result = 31 * result + preferExactIntrinsicSize.hashCode()
            return result
        }
    }

}
