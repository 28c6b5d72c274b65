/*
 * Contract for loading the stored environment URL entries with their active flags and for saving a
 * new selection.
 */
package app.environment.urls

import api.environment.ApiEnvironmentUrlDataWithStatus
import io.reactivex.Completable
import io.reactivex.Single
import mvp.BaseModel

interface EnvironmentModel : BaseModel {
    fun saveEnvironments(environments: List<ApiEnvironmentUrlDataWithStatus>): Completable
    fun observeEnvironments(): Single<List<ApiEnvironmentUrlDataWithStatus>>
}
