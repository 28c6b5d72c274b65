package checkout

import app.cart4.PickupOption
import optional.Optional

/**
 * Extractor for getting the result value.
 */
internal object ResultValueExtractor : (Optional<PickupOption>) -> PickupOption? {
    /**
     * An empty Optional becomes null; a present value passes through.
     */
    override fun invoke(it: Optional<PickupOption>) = it.toNullable()
}
