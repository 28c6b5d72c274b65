/*
 * Provides the HTTP cache plus the clients, Moshi instances, Retrofit instances and service
 * proxies for the article, digital receipt and Spock endpoints. Each endpoint follows the same
 * path: an OkHttp client with cache, user-agent and logging interceptors (the receipt client also
 * has CoopAuthInterceptor), then a Retrofit that binds a client to an Env base URL with a
 * converter and the RxJava3 call adapter, then Retrofit.create for the service interface. Spock
 * has two Retrofit variants over the same base URL, one converting with Moshi and one with
 * scalars. The caller decides which client and Moshi go into which Retrofit.
 */
package se.meldenia.scanandpay.injection.module.remote

import android.content.Context

import com.squareup.moshi.Moshi

import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import se.meldenia.scanandpay.module.Env
import se.meldenia.scanandpay.remote.article.ArticleService
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper
import se.meldenia.scanandpay.remote.components.CoopAuthInterceptor
import se.meldenia.scanandpay.remote.components.UserAgentInterceptor
import se.meldenia.scanandpay.remote.components.jsonadapter.BigDecimalJsonAdapter
import se.meldenia.scanandpay.remote.components.jsonadapter.DateJsonAdapter
import se.meldenia.scanandpay.remote.components.jsonadapter.ExtendaPaymentStatusJsonAdapter
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import se.meldenia.scanandpay.remote.extenda.jsonadapter.ControlTypeAdapter
import se.meldenia.scanandpay.remote.extenda.jsonadapter.ExtendaControlStatusJsonAdapter
import se.meldenia.scanandpay.remote.extenda.jsonadapter.ExtendaKeyTypeJsonAdapter
import se.meldenia.scanandpay.remote.receipt.DigitalReceiptService
import se.meldenia.scanandpay.store.common.remote.spock.service.SpockService
import se.meldenia.scanandpay.util.PreferenceUtil
import se.meldenia.scanandpay.util.ScanAndPayLog

class RemoteModule {

    fun provideArticleOkHttpClient(cache: Cache,
                                   userAgentInterceptor: UserAgentInterceptor): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .cache(cache)
            .addNetworkInterceptor(userAgentInterceptor)
        val logging = HttpLoggingInterceptor(ScanAndPayLog.getHttpLoggingInterceptorLogger("ArticleConnection"))
        logging.level = HttpLoggingInterceptor.Level.BODY
        builder.addInterceptor(logging)
        return builder.build()
    }

    fun provideArticleRetrofit(moshi: Moshi,
                               okHttpClient: OkHttpClient,
                               env: Env): Retrofit =
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .baseUrl(env.articleBaseUrl)
            .client(okHttpClient)
            .build()

    fun provideArticleService(retrofit: Retrofit): ArticleService =
        retrofit.create(ArticleService::class.java)

    fun provideDigitalReceiptService(moshi: Moshi,
                                     okHttpClient: OkHttpClient,
                                     env: Env): DigitalReceiptService =
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .baseUrl(env.coopDigitalReceipt)
            .client(okHttpClient)
            .build().create(DigitalReceiptService::class.java)

    fun provideHttpCache(context: Context): Cache =
        Cache(context.cacheDir, (10 * 1024 * 1024).toLong())


    /**
     * Adapter order matters: KotlinJsonAdapterFactory is consulted first. Date again uses the
     * Rfc3339DateJsonAdapter instance.
     */
    fun provideMoshi(): Moshi {
        // Besides BigDecimal, this instance adds the Extenda key type, payment status, control
        // status and control type adapters, which the Offer and receipt instances lack.
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(Date::class.java,
                Rfc3339DateJsonAdapter())
            .add(ExtendaKeyTypeJsonAdapter())
            .add(ExtendaPaymentStatusJsonAdapter())
            .add(ExtendaControlStatusJsonAdapter())
            .add(BigDecimalJsonAdapter())
            .add(ControlTypeAdapter())
            .build()
    }

    fun provideReceiptMoshi(): Moshi {
        // This instance gets DateJsonAdapter instead of the Rfc3339 Date adapter, plus
        // BigDecimalJsonAdapter, and none of the Extenda adapters.
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(DateJsonAdapter())
            .add(BigDecimalJsonAdapter())
            .build()
    }

    fun provideSpockRetrofit(moshi: Moshi,
                             okHttpClient: OkHttpClient,
                             env: Env): Retrofit =
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .baseUrl(env.spockEndpoint)
            .client(okHttpClient)
            .build()

    fun provideSpockService(retrofit: Retrofit): SpockService =
        retrofit.create(SpockService::class.java)


    /**
     * ScalarsConverterFactory converts only String, primitive and boxed primitive bodies as plain
     * text. Through this Retrofit, only SpockService methods that use those types can be called;
     * others fail when Retrofit looks up a converter for them.
     */
    fun provideScalarSpockRetrofit(okHttpClient: OkHttpClient,
                                   env: Env): Retrofit =
        Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .baseUrl(env.spockEndpoint)
            .client(okHttpClient)
            .build()

    /**
     * This has the same interface as provideSpockService; which variant a caller gets depends on
     * the Retrofit passed in.
     */
    fun provideScalarSpockService(retrofit: Retrofit): SpockService =
        retrofit.create(SpockService::class.java)

    fun providesSpockOkHttpClient(cache: Cache,
                                  userAgentInterceptor: UserAgentInterceptor): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .cache(cache)
            .addNetworkInterceptor(userAgentInterceptor)
        val logging = HttpLoggingInterceptor(ScanAndPayLog.getHttpLoggingInterceptorLogger("SpockConnection"))
        logging.level = HttpLoggingInterceptor.Level.BODY
        // As in the article client, the logger runs before the network-level user-agent
        // interceptor, so the logged request lacks its changes.
        builder.addInterceptor(logging)
        return builder.build()
    }
    fun providesDigitalReceiptOkHttpClient(preferenceUtil: PreferenceUtil,
                                  cache: Cache,
                                  authenticationHelper: AuthenticationHelper,
                                  userAgentInterceptor: UserAgentInterceptor
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(CoopAuthInterceptor(preferenceUtil, authenticationHelper))
            .addNetworkInterceptor(userAgentInterceptor)
        val logging = HttpLoggingInterceptor(ScanAndPayLog.getHttpLoggingInterceptorLogger("DigitalReceiptConnection"))
        // HEADERS logs request and response lines and headers but not bodies, unlike the BODY
        // level used by the other clients.
        logging.level = HttpLoggingInterceptor.Level.HEADERS
        builder.addInterceptor(logging)
        return builder.build()
    }
}
