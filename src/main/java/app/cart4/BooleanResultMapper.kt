/*
 * Wraps any Boolean, true or false, in Result.Success and never yields a failure.
 */
package app.cart4

import app.cache.Result2 as Result

internal object BooleanResultMapper : Function1<Boolean, Result<Boolean>> {
    public override fun invoke(it: Boolean): Result<Boolean> {
        return Result.Success(it)
    }
}
