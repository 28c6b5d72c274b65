package dao

import app.models.StoreConfiguration
import io.reactivex.Flowable

/**
 * Room DAO over the store_configuration table; implemented by app.database.dao.StoreConfigurationDao.
 */
interface StoreConfigurationDataAccess {
    fun deleteAll()
    fun insertAll(list: List<StoreConfiguration>)
    fun upsertAll(list: List<StoreConfiguration>) {
        deleteAll()
        insertAll(list)
    }
    fun observeAll(): Flowable<List<StoreConfiguration>>
}
