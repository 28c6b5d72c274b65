package app.repository

import app.models.StoreConfiguration
import io.reactivex.b_2
import io.reactivex.q_2
import ql.a_2
import se.ixvalor.data.room.AppDatabase

class StoreConfigRepository(private val database: AppDatabase) {
    fun observeConfigs(): q_2<List<StoreConfiguration>> =
        database.storeConfigurationDao().getAll().B()

    fun saveConfigs(storeConfigurations: List<StoreConfiguration>): b_2 =
        b_2.v { database.storeConfigurationDao().insertAll(storeConfigurations) }.J(a_2.c())

    fun clearConfigs(): b_2 =
        b_2.v { database.storeConfigurationDao().deleteAll() }.J(a_2.c())
}
