package app.repository

import api.environment.ApiEnvironmentUrlData
import app.di.network.ActiveEnvironmentMapper
import app.di.network.EnvironmentImpl
import app.di.network.EnvironmentPresets
import app.models.ApiEnvironmentItem
import app.product.ProductMappers
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import optional.Optional
import se.ixvalor.data.room.AppDatabase

class EnvironmentRepository(coopDatabase: AppDatabase) {
    private val database = coopDatabase

    // Builds an Optional<Environment> from the active environment rows.
    // Uses the shared ProductMappers for URL parsing and ActiveEnvironmentMapper
    // for the resolution of active endpoints.
    fun observeActiveEnvironment(): Single<Optional<EnvironmentImpl>> =
        observeEnvironments()
            .map { environments ->
                val activeBaseUrls = environments
                    .mapNotNull(ProductMappers::parseSpec)
                // Only rows that parseSpec can read reach the mapper. If there are no active rows,
                // it receives an empty list.
                ActiveEnvironmentMapper.mapToActiveEnvironment(activeBaseUrls)
            }

    // ensures that the database is upto date
    // in scenarios such as adding or removing an environment url these constants need to be updated
    fun ensureDatabaseIsUpToDate(): Completable {
        // An empty table is seeded directly, while a non-empty one whose contents differ from the
        // presets is wiped and reseeded, so any custom environments or active choices are lost
        // whenever the preset list changes.
        return hasApiEnvironments().flatMapCompletable { isEnvironmentsPopulated ->
            when {
                !isEnvironmentsPopulated -> seedDefaults() //user has never used app so populate data
                else -> {
                    isUpToDate().flatMapCompletable { isUpToDate ->
                        if (isUpToDate) Completable.complete()
                        else clearEnvironments().andThen(seedDefaults())
                    }
                }
            }
        }
    }

    // Returns true if stored environments match the full set of presets.
    // Uses set equality so ordering doesn't matter — only membership.
    private fun isUpToDate(): Single<Boolean> =
        getEnvironments().map { environments ->
            // Parse each stored row back into an ApiEnvironmentUrlData via the shared mapper
            val stored = environments.mapNotNull(ProductMappers::parseSpec).toSet()
            val expected = EnvironmentPresets.allUrls.toSet()
            // Checking containment both ways gives set equality: an extra stored row or a missing
            // preset each count as out of date. Rows that parseSpec cannot read are dropped first,
            // so they never cause a mismatch.
            stored.containsAll(expected) && expected.containsAll(stored)
        }

    // first time user is using application and the environment has not been set
    private fun hasApiEnvironments(): Single<Boolean> =
        database.apiEnvironmentDao().getAll().map { it.isNotEmpty() }

    // only the environments marked as active
    private fun observeEnvironments(): Single<List<ApiEnvironmentItem>> =
        database.apiEnvironmentDao().getActive(active = true)

    /**
     * Unlike observeEnvironments, this returns every row, active or not, and isUpToDate depends on
     * that.
     */
    fun getEnvironments(): Single<List<ApiEnvironmentItem>> =
        database.apiEnvironmentDao().getAll() // observe all environments

    // clearing all seeded environments from the database
    private fun clearEnvironments(): Completable {
        // This deletes every row, including ones added through addEnvironments or
        // setActiveEnvironments.
        return Completable.fromCallable {
            database.apiEnvironmentDao().deleteAll()
        }.subscribeOn(Schedulers.io())
    }

    // first time app is being used seeded environment data
    private fun seedDefaults(): Completable {
        // Only the stage rows are inserted as active, so after seeding the active environment
        // resolves to stage. This callable has no subscribeOn of its own, so it runs on whatever
        // thread subscribes to it.
        return Completable.fromCallable {
            // seeding the database with default prod endpoint
            EnvironmentPresets.prod.allUrls.forEach { environment ->
                database.apiEnvironmentDao().insert(
                    ApiEnvironmentItem(
                        url = environment.url,
                        environmentType = environment.environmentType.toString(),
                        baseUrlType = environment.baseUrlType.toString(),
                        isActive = false
                    )
                )
            }
            // seeding the database with default dev endpoint
            EnvironmentPresets.dev.allUrls.forEach { environment ->
                database.apiEnvironmentDao().insert(
                    ApiEnvironmentItem(
                        url = environment.url,
                        environmentType = environment.environmentType.toString(),
                        baseUrlType = environment.baseUrlType.toString(),
                        isActive = false
                    )
                )
            }
            // seeding the database with default beta endpoint
            EnvironmentPresets.beta.allUrls.forEach { environment ->
                database.apiEnvironmentDao().insert(
                    ApiEnvironmentItem(
                        url = environment.url,
                        environmentType = environment.environmentType.toString(),
                        baseUrlType = environment.baseUrlType.toString(),
                        isActive = false
                    )
                )
            }
            // seeding the database with default mobile test endpoint
            EnvironmentPresets.mobileTestUrls.forEach { environment ->
                database.apiEnvironmentDao().insert(
                    ApiEnvironmentItem(
                        url = environment.url,
                        environmentType = environment.environmentType.toString(),
                        baseUrlType = environment.baseUrlType.toString(),
                        isActive = false
                    )
                )
            }
            // seeding the database with default stage endpoint
            EnvironmentPresets.stage.allUrls.forEach { environment ->
                database.apiEnvironmentDao().insert(
                    ApiEnvironmentItem(
                        url = environment.url,
                        environmentType = environment.environmentType.toString(),
                        baseUrlType = environment.baseUrlType.toString(),
                        isActive = true
                    )
                )
            }
        }
    }

    fun setActiveEnvironments(items: List<ApiEnvironmentUrlData>): Completable {
        return Completable.fromCallable {
            // Each item first deactivates every row with the same base URL type and then inserts a
            // new active row, so each type ends with one active entry. Because the earlier rows
            // are deactivated and kept rather than removed, rows build up, and that changes the
            // set compared by isUpToDate.
            items.forEach { item ->
                // updating all records of type baseUrlType to in active
                val updatedExistingRecords = database.apiEnvironmentDao()
                    .getByBaseUrlType(item.baseUrlType.toString())
                    .map { it.copy(isActive = false) }
                database.apiEnvironmentDao().update(updatedExistingRecords)
                // insert new active record
                database.apiEnvironmentDao().insert(
                    ApiEnvironmentItem(
                        url = item.url,
                        environmentType = item.environmentType.toString(),
                        baseUrlType = item.baseUrlType.toString(),
                        isActive = true
                    )
                )
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * New rows are always inactive, so adding an environment never changes which one is active.
     */
    fun addEnvironments(items: List<ApiEnvironmentUrlData>): Completable {
        return Completable.fromCallable {
            val environments = items.map { item ->
                ApiEnvironmentItem(
                    url = item.url,
                    environmentType = item.environmentType.toString(),
                    baseUrlType = item.baseUrlType.toString(),
                    isActive = false
                )
            }
            database.apiEnvironmentDao().insertAll(environments)
        }.subscribeOn(Schedulers.io())
    }
}
