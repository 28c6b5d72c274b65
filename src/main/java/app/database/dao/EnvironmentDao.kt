package app.database.dao

import app.models.ApiEnvironmentItem
import io.reactivex.Single

/**
 * Room DAO over the environment table (the backend base URLs, one row per url and type).
 */
interface EnvironmentDao {
    fun insertAll(environmentList: List<ApiEnvironmentItem>)
    fun getAll(): Single<List<ApiEnvironmentItem>>
    fun update(apiEnvironmentItems: List<ApiEnvironmentItem>)
    fun getActive(active: Boolean): Single<List<ApiEnvironmentItem>>
    fun deleteAll()
    fun getByBaseUrlType(baseUrl: String): List<ApiEnvironmentItem>
    fun insert(environmentItem: ApiEnvironmentItem)
}
