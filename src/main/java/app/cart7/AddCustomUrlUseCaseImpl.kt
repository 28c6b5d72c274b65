/*
 * Saves an environment URL through EnvironmentRepository.setEnvironment, doing the work on the io
 * scheduler and delivering completion or error on the Android main thread for UI callers.
 */
package app.cart7

import api.environment.ApiEnvironmentUrlData
import app.cart4.EnvironmentRepository
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddCustomUrlUseCaseImpl(private val apiEnvironmentRepository: EnvironmentRepository) : AddCustomUrlUseCase {
    override fun addCustomUrl(environmentUrlData: ApiEnvironmentUrlData): Completable {
        return apiEnvironmentRepository.setEnvironment(environmentUrlData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
