/*
 * Declares the use case that stores an environment URL and signals completion.
 */
package app.cart7

import api.environment.ApiEnvironmentUrlData
import mvp.BaseModel
import io.reactivex.Completable

interface AddCustomUrlUseCase : BaseModel {
    fun addCustomUrl(environmentUrlData: ApiEnvironmentUrlData): Completable
}
