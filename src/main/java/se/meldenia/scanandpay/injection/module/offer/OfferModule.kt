/*
 * Assembles the Offer stack: a Moshi with the Kotlin reflection factory and DateJsonAdapter, and
 * an OkHttp client with cache, user-agent, body logging and CoopAuthInterceptor. It then builds a
 * Retrofit over env.coopOfferBaseUrl with lenient Moshi conversion and creates the OfferService
 * proxy from it. Each provider returns a new object and relies on the caller to pass one into the
 * next.
 */
package se.meldenia.scanandpay.injection.module.offer

import com.squareup.moshi.Moshi

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import se.meldenia.scanandpay.module.Env
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper
import se.meldenia.scanandpay.remote.components.CoopAuthInterceptor
import se.meldenia.scanandpay.remote.components.UserAgentInterceptor
import se.meldenia.scanandpay.remote.components.jsonadapter.DateJsonAdapter
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import se.meldenia.scanandpay.remote.offer.OfferService
import se.meldenia.scanandpay.util.PreferenceUtil
import se.meldenia.scanandpay.util.ScanAndPayLog

class OfferModule {

    fun provideMoshi(): Moshi {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(DateJsonAdapter())
            .build()
    }

    fun provideOfferOkhttpConnection(preferenceUtil: PreferenceUtil,
                                     cache: Cache,
                                     authenticationHelper: AuthenticationHelper,
                                     userAgentInterceptor: UserAgentInterceptor): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .cache(cache)
            .addNetworkInterceptor(userAgentInterceptor)
        val logging = HttpLoggingInterceptor(ScanAndPayLog.getHttpLoggingInterceptorLogger("OfferConnection"))
        logging.level = HttpLoggingInterceptor.Level.BODY
        // addInterceptor returns the builder, so CoopAuthInterceptor is chained onto the same
        // builder after the logger. Because it is added later, it runs inside the logger, and the
        // log shows each request as it was before CoopAuthInterceptor handled it.
        builder.addInterceptor(logging)
            .addInterceptor(CoopAuthInterceptor(preferenceUtil, authenticationHelper))
        return builder.build()
    }

    fun provideOfferRetrofit(moshi: Moshi,
                             okHttpClient: OkHttpClient,
                             env: Env): Retrofit =
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .baseUrl(env.coopOfferBaseUrl)
            .client(okHttpClient)
            .build()

    fun provideOfferService(retrofit: Retrofit): OfferService =
        retrofit.create(OfferService::class.java)
}
