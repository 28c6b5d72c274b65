/*
 * Builds the client for the Extenda service and the local Room database that holds the MCP cart
 * data. On the network side, an OkHttpClient with a response cache and an auth interceptor feeds a
 * Retrofit, which then builds ExtendaService. On the database side, one MCPDatabase is built and
 * its DAOs are handed out. The DAO providers take the database as a parameter, so the caller
 * should pass them the same kept instance.
 */
package se.meldenia.scanandpay.injection.module.extenda

import android.content.Context
import androidx.room.Room
import com.squareup.moshi.Moshi
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import se.meldenia.scanandpay.module.Env
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper
import se.meldenia.scanandpay.remote.components.ExtendaAuthInterceptor
import se.meldenia.scanandpay.remote.components.UserAgentInterceptor
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import se.meldenia.scanandpay.remote.extenda.service.ExtendaService
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPDiscountDao
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPProductDao
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPReceiptDao
import se.meldenia.scanandpay.store.mcp.data.persistence.database.MCPDatabase
import se.meldenia.scanandpay.util.PreferenceUtil
import se.meldenia.scanandpay.util.ScanAndPayLog

class ExtendaModule {

    fun provideExtendaOkhttpConnection(
        preferenceUtil: PreferenceUtil,
        cache: Cache,
        authenticationHelper: AuthenticationHelper,
        userAgentInterceptor: UserAgentInterceptor
    ): OkHttpClient {
        // The auth interceptor is added before the logger, so logged requests already show any
        // change it makes. The cache sits between the application and network interceptors. When a
        // response comes from the cache, no network call is made and the user-agent network
        // interceptor is skipped.
        return OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(ExtendaAuthInterceptor(preferenceUtil, authenticationHelper))
            .addNetworkInterceptor(userAgentInterceptor)
            .addInterceptor(
                HttpLoggingInterceptor(
                    ScanAndPayLog.getHttpLoggingInterceptorLogger("ExtendaConnection")
                ).apply {
                    level = HttpLoggingInterceptor.Level.BODY
                }
            )
            .build()
    }

    fun provideExtendaRetrofit(
        moshi: Moshi,
        okHttpClient: OkHttpClient,
        env: Env
    ): Retrofit {
        // This uses whatever Moshi the caller passes in, because this module does not build one.
        return Retrofit.Builder()
            .addConverterFactory(
                MoshiConverterFactory.create(moshi).asLenient()
            )
            .addCallAdapterFactory(
                RxJava3CallAdapterFactory.create()
            )
            .baseUrl(env.extendaBaseUrl)
            .client(okHttpClient)
            .build()
    }

    fun provideExtendaService(
        retrofit: Retrofit
    ): ExtendaService {
        return retrofit.create<ExtendaService>(ExtendaService::class.java)
    }

    /**
     * fallbackToDestructiveMigration drops and recreates the tables when the schema version
     * changes and no migration exists, so cart data stored in cart.db is lost on such an upgrade.
     * Each call builds a new database object on the same file.
     */
    fun provideMCPDatabase(
        context: Context
    ): MCPDatabase = Room.databaseBuilder(
        context,
        MCPDatabase::class.java,
        "cart.db"
    ).fallbackToDestructiveMigration().build()

    /**
     * The DAOs come from the database passed in, so all three share its connection and file.
     */
    fun provideMCPDiscountDao(
        mcpDatabase: MCPDatabase
    ): MCPDiscountDao = mcpDatabase.mcpDiscountDao()

    fun provideMCPProductDao(
        mcpDatabase: MCPDatabase
    ): MCPProductDao = mcpDatabase.mcpProductDao()

    fun provideMCPReceiptDao(
        mcpDatabase: MCPDatabase
    ): MCPReceiptDao = mcpDatabase.mcpReceiptDao()
}
