/*
 * Changes a Result2's payload from an Optional pickup option to a nullable one.
 */
package checkout

import app.cart4.PickupOption
import app.cache.Result2
import optional.Optional

/**
 * Mapper for getting the result value.
 */
internal object ResultValueMapper : (Result2<Optional<PickupOption>>) -> Result2<PickupOption?> {
    /**
     * Result2.map applies ResultValueExtractor, so a None payload becomes null.
     */
    override fun invoke(result: Result2<Optional<PickupOption>>) =
        result.map(ResultValueExtractor)
}
