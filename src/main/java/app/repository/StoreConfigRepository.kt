/*
 * Exposes store configurations from the Room DAO as an Observable stream, with saving and clearing
 * as deferred Completables run on the io scheduler.
 */
package app.repository

import app.models.StoreConfiguration
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import se.ixvalor.data.room.AppDatabase

class StoreConfigRepository(private val database: AppDatabase) {
    /**
     * The DAO's reactive source is converted with toObservable, so subscribers get the list again
     * as it changes.
     */
    fun observeConfigs(): Observable<List<StoreConfiguration>> =
        database.storeConfigurationDao().observeAll().toObservable()

    fun saveConfigs(storeConfigurations: List<StoreConfiguration>): Completable =
        Completable.fromAction { database.storeConfigurationDao().insertAll(storeConfigurations) }.subscribeOn(Schedulers.io())

    fun clearConfigs(): Completable =
        Completable.fromAction { database.storeConfigurationDao().deleteAll() }.subscribeOn(Schedulers.io())
}
