/*
 * Models how expiring points load: Loading falls back to an empty successful list, while Success
 * exposes its wrapped, possibly failed, Result.
 */
package app.pointshistory

import loyalty.ExpiringPoints

sealed class ExpirationState {
    open val expiration: Result<List<ExpiringPoints>> = Result.success(listOf())

    object Loading: ExpirationState()
    data class Success(
        val pointExpiration: Result<List<ExpiringPoints>>
    ): ExpirationState() {
        override val expiration: Result<List<ExpiringPoints>> = pointExpiration
    }
}
