/*
 * Checks that the Room database keeps rows on disk through apiEnvironmentDao. Rows written by one
 * open survive closing and reopening the same named file, and getActive filters on the active
 * flag. Inserting a row with the same url and types leaves a single row. Each test builds its own
 * instance with open() and closes it when done.
 */
package se.ixvalor.data.room

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.models.ApiEnvironmentItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Every call builds a new instance on the file name "app-database-test".
     * allowMainThreadQueries lets the blocking DAO calls run on the test thread.
     */
    private fun open(): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "app-database-test")
            .allowMainThreadQueries()
            .build()

    @Test
    fun environmentRowsSurviveReopeningAndOnlyActiveOnesAreReadAsActive() {
        open().apply {
            apiEnvironmentDao().insert(ApiEnvironmentItem(url = "http://127.0.0.1:1/occ/", environmentType = "STAGE", baseUrlType = "OCC", isActive = true))
            apiEnvironmentDao().insert(ApiEnvironmentItem(url = "https://example.invalid/", environmentType = "PROD", baseUrlType = "OCC", isActive = false))
            // Closing before the reopen makes the second instance read what the first one wrote.
            close()
        }

        // Opening the same file again checks the schema's identity hash and table shapes.
        val reopened = open()
        val active = reopened.apiEnvironmentDao().getActive(true).blockingGet()
        // Of the two OCC rows, only the one inserted with isActive = true comes back.
        assertEquals(listOf("http://127.0.0.1:1/occ/"), active.map { it.url })
        // getByBaseUrlType ignores the active flag, so both rows count.
        assertEquals(2, reopened.apiEnvironmentDao().getByBaseUrlType("OCC").size)
        reopened.close()
    }

    @Test
    fun replacingAnEnvironmentRowWithTheSameUrlAndTypesKeepsOneRow() {
        val database = open()
        val dao = database.apiEnvironmentDao()
        // Emptying the table first means the count below covers only this test's inserts.
        dao.deleteAll()
        dao.insert(ApiEnvironmentItem(url = "http://127.0.0.1:1/mobile/", environmentType = "STAGE", baseUrlType = "MOBILE_API", isActive = false))
        // Same url, environmentType and baseUrlType as the row above, but active.
        dao.insert(ApiEnvironmentItem(url = "http://127.0.0.1:1/mobile/", environmentType = "STAGE", baseUrlType = "MOBILE_API", isActive = true))

        val rows = dao.getAll().blockingGet()
        assertEquals(1, rows.size)
        // The surviving row is the later, active one.
        assertEquals(true, rows.single().isActive)
        database.close()
    }
}
