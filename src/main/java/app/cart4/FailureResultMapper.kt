/*
 * Turns any throwable into Result.Failure typed for a list of time windows, so errors become
 * values.
 */
package app.cart4

import app.cache.Result2 as Result
import app.checkout.model.TimeWindow

internal object FailureResultMapper : Function1<Throwable, Result<List<TimeWindow>>> {
    public override fun invoke(it: Throwable): Result<List<TimeWindow>> {
        return Result.Failure(it)
    }
}
