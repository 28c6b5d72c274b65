/*
 * Turns any throwable into Result.Failure, so errors travel as values of combined delivery types.
 */
package app.cart4

import app.cache.Result2 as Result

internal object ErrorToResultMapper : Function1<Throwable, Result<CombinedDeliveryTypesResult>> {
    public override fun invoke(it: Throwable): Result<CombinedDeliveryTypesResult> {
        return Result.Failure(it)
    }
}
