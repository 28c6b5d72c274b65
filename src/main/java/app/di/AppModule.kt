package app.di

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.room.Room
import api.environment.ApiEnvironmentUrlData
import api.environment.BaseUrlType
import api.environment.EnvironmentType
import app.core.AppVersionInfo
import app.core.ContextHolder
import app.core.LocaleManager
import app.core.LocationProvider
import app.core.UserAgentInterceptor2
import app.core.VibratorHelper
import app.di.network.Environment2
import app.di.network.EnvironmentPresets
import app.network.converters.JavaTimeAdapterFactory
import app.repository.EnvironmentRepository
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.squareup.moshi.Moshi
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import se.ixvalor.data.room.AppDatabase
import java.util.Locale
import java.util.UUID

/**
 * The application's own bindings: context, database, the initial backend environment, the
 * global request interceptor, JSON and device facts.
 */
class AppModule(private val application: Application) {

    fun provideContext(): Context = application

    fun provideDatabase(context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME).build()

    /**
     * The environment the app starts with: the active rows of the environment table, seeded from
     * the presets on first start (stage active). When the system property
     * [ENVIRONMENT_URLS_PROPERTY] is set ("TYPE=url" pairs separated by commas, TYPE a base-URL
     * type), those URLs are made the active rows of their types first. Falls back to the stage
     * preset when the table gives no complete environment.
     */
    fun provideEnvironment(environmentRepository: EnvironmentRepository): Environment2 {
        environmentRepository.ensureDatabaseIsUpToDate()
            .subscribeOn(Schedulers.io())
            .blockingAwait()
        val overrides = environmentOverrides()
        if (overrides.isNotEmpty()) {
            environmentRepository.setActiveEnvironments(overrides)
                .subscribeOn(Schedulers.io())
                .blockingAwait()
        }
        return environmentRepository.observeActiveEnvironment()
            .subscribeOn(Schedulers.io())
            .blockingGet()
            .orNull() ?: EnvironmentPresets.stage
    }

    private fun environmentOverrides(): List<ApiEnvironmentUrlData> {
        val setting = System.getProperty(ENVIRONMENT_URLS_PROPERTY)?.takeIf { it.isNotBlank() } ?: return emptyList()
        return setting.split(',').mapNotNull { entry ->
            val type = entry.substringBefore('=', "").trim()
            val url = entry.substringAfter('=', "").trim()
            val baseUrlType = BaseUrlType.values().firstOrNull { it.name == type }
            if (baseUrlType == null || url.isEmpty()) null
            else ApiEnvironmentUrlData(url, EnvironmentType.STAGE, baseUrlType)
        }
    }

    fun provideLocationProvider(context: Context, contextHolder: ContextHolder): LocationProvider =
        LocationProvider(context, contextHolder)

    fun provideVibratorHelper(context: Context): VibratorHelper = VibratorHelper(context)

    fun provideLocale(): Locale = LocaleManager.forcedLocale

    fun provideInterceptor(): Interceptor = UserAgentInterceptor2()

    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(JavaTimeAdapterFactory)
        .build()

    fun provideAppServiceClient(context: Context): AppUpdateManager = AppUpdateManagerFactory.create(context)

    @SuppressLint("HardwareIds")
    fun provideDeviceId(): String =
        Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
            ?: UUID.randomUUID().toString()

    fun provideAppVersionInfo(context: Context): AppVersionInfo = AppVersionInfo(context)

    fun isPlayServicesAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    companion object {
        /** System property that points base-URL types at other URLs, e.g. a local backend. */
        const val ENVIRONMENT_URLS_PROPERTY = "coop.environment.urls"

        private const val DATABASE_NAME = "coop_database"
    }
}
