/*
 * Tests EnvironmentRepository against an in-memory Room database that is created for each test
 * instance and closed after it. ensureDatabaseIsUpToDate runs first in every test so the table is
 * filled. The tests then read all rows or the active environment, or replace one URL with
 * setActiveEnvironments. They block on each RxJava result.
 */
package app.repository

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.environment.ApiEnvironmentUrlData
import api.environment.BaseUrlType
import api.environment.EnvironmentType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.ixvalor.data.room.AppDatabase

/**
 * The environment table behind the app's backend choice (base URL per type).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnvironmentRepositoryTest {

    /**
     * In memory, so each test starts from an empty table. allowMainThreadQueries lets the blocking
     * calls run on the test thread, which Room would otherwise refuse.
     */
    private val database = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Context>(),
        AppDatabase::class.java
    ).allowMainThreadQueries().build()

    private val repository = EnvironmentRepository(database)

    @After
    fun tearDown() {
        database.close()
    }

    @Test
    fun anEmptyTableIsSeededWithThePresetsAndTheStageRowsAreActive() {
        // Seeding must come before any read; the fresh in-memory table is empty without it.
        repository.ensureDatabaseIsUpToDate().blockingAwait()

        val rows = repository.getEnvironments().blockingGet()
        // Some preset rows are inactive, and every active row is a stage row.
        assertTrue(rows.any { !it.isActive })
        assertTrue(rows.filter { it.isActive }.all { it.environmentType == EnvironmentType.STAGE.toString() })

        // Each base URL type of the active environment must come from a stage row.
        val active = repository.observeActiveEnvironment().blockingGet().get()!!
        assertEquals(EnvironmentType.STAGE, active.occUrl.environmentType)
        assertEquals(EnvironmentType.STAGE, active.identityServerUrl.environmentType)
    }

    @Test
    fun anActiveUrlReplacesThePresetOfItsTypeOnly() {
        repository.ensureDatabaseIsUpToDate().blockingAwait()
        // Captured before the change so the identity URL can be compared afterwards.
        val stageIdentity = repository.observeActiveEnvironment().blockingGet().get()!!.identityServerUrl

        // Only the OCC type gets a new active URL.
        repository.setActiveEnvironments(
            listOf(ApiEnvironmentUrlData("http://127.0.0.1:8080/occ/", EnvironmentType.STAGE, BaseUrlType.OCC))
        ).blockingAwait()

        val active = repository.observeActiveEnvironment().blockingGet().get()!!
        assertEquals("http://127.0.0.1:8080/occ/", active.occUrl.url)
        // The identity server URL, of another type, must be left as it was by the OCC change.
        assertEquals(stageIdentity, active.identityServerUrl)
    }
}
