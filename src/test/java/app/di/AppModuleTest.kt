/*
 * Checks that a system property naming URLs per base URL type changes only those types when
 * AppModule builds the active environment. Any type not named keeps the stage preset's URL. The
 * test sets the property, builds the module and its database, and gets the environment through an
 * EnvironmentRepository. It closes the database at the end, and the property is cleared after each
 * test.
 */
package app.di

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.network.EnvironmentPresets
import app.repository.EnvironmentRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppModuleTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()

    /**
     * System properties belong to the whole JVM, so clearing after each test keeps the setting
     * from reaching later tests in the same process.
     */
    @After
    fun clearSetting() {
        System.clearProperty(AppModule.ENVIRONMENT_URLS_PROPERTY)
    }

    @Test
    fun environmentSettingPointsItsTypesAtTheGivenUrlsAndLeavesTheOthersOnThePreset() {
        // The setting takes the form type name, '=', URL. Only OCC is named here, so mobileApiUrl
        // must come from the preset.
        System.setProperty(AppModule.ENVIRONMENT_URLS_PROPERTY, "OCC=http://127.0.0.1:1/occ/")
        val module = AppModule(application)
        val database = module.provideDatabase(application)

        val environment = module.provideEnvironment(EnvironmentRepository(database))

        assertEquals("http://127.0.0.1:1/occ/", environment.occUrl.url)
        assertEquals(EnvironmentPresets.stage.mobileApiUrl.url, environment.mobileApiUrl.url)
        database.close()
    }
}
