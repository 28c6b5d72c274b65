/*
 * Builds the HTTP stack for the Kobe endpoint: an OkHttp client with cache, CoopAuthInterceptor,
 * user-agent interceptor and body logging, then a Retrofit that binds a client to env.kobeBaseUrl,
 * then the KobeService proxy made from that Retrofit. It also builds the Moshi instance with the
 * Kobe and BigDecimal adapters. The providers keep no state and take what they need as parameters,
 * so a client must exist before the Retrofit, and the Retrofit before the service.
 */
package se.meldenia.scanandpay.injection.module.kobe

import com.squareup.moshi.Moshi

import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import se.meldenia.scanandpay.module.Env
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper
import se.meldenia.scanandpay.remote.components.CoopAuthInterceptor
import se.meldenia.scanandpay.remote.components.UserAgentInterceptor
import se.meldenia.scanandpay.remote.components.jsonadapter.BigDecimalJsonAdapter
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import se.meldenia.scanandpay.remote.kobe.KobePaymentStateJsonAdapter
import se.meldenia.scanandpay.remote.kobe.KobePaymentStatusJsonAdapter
import se.meldenia.scanandpay.remote.kobe.KobePaymentTypeJsonAdapter
import se.meldenia.scanandpay.remote.kobe.KobeService
import se.meldenia.scanandpay.util.PreferenceUtil
import se.meldenia.scanandpay.util.ScanAndPayLog

class KobeModule {

    fun provideKobeOkHttpConnection(preferenceUtil: PreferenceUtil,
                                    cache: Cache,
                                    authenticationHelper: AuthenticationHelper,
                                    userAgentInterceptor: UserAgentInterceptor): OkHttpClient {
        // Application interceptors run in the order they are added, so CoopAuthInterceptor handles
        // each request before the logger added below, and the log shows the request as
        // CoopAuthInterceptor left it. The user-agent interceptor is a network interceptor, so it
        // runs only when a request actually goes to the network, not when the cache answers it,
        // and its changes never appear in the log.
        val builder = OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(CoopAuthInterceptor(preferenceUtil, authenticationHelper))
            .addNetworkInterceptor(userAgentInterceptor)
        val logging = HttpLoggingInterceptor(ScanAndPayLog.getHttpLoggingInterceptorLogger("KobeConnection"))
        // BODY logs the headers and full bodies of every request and response.
        logging.level = HttpLoggingInterceptor.Level.BODY
        builder.addInterceptor(logging)
        return builder.build()
    }

    fun provideKobeRetrofit(moshi: Moshi,
                            okHttpClient: OkHttpClient,
                            env: Env): Retrofit =
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .baseUrl(env.kobeBaseUrl)
            .client(okHttpClient)
            .build()

    fun provideKobeService(retrofit: Retrofit): KobeService =
        retrofit.create(KobeService::class.java)

    /**
     * Moshi uses the first registered adapter that matches a type, so KotlinJsonAdapterFactory takes
     * precedence over the adapters listed after it.
     */
    fun provideMoshi(): Moshi {
        // Date values use the Rfc3339DateJsonAdapter instance registered here for exactly
        // that type, not DateJsonAdapter.
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(Date::class.java,
                Rfc3339DateJsonAdapter())
            .add(KobePaymentTypeJsonAdapter())
            .add(KobePaymentStatusJsonAdapter())
            .add(KobePaymentStateJsonAdapter())
            .add(BigDecimalJsonAdapter())
            .build()
    }
}
