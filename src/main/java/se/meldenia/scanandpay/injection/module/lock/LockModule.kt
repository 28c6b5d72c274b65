/*
 * Builds the Vourity client chain: an OkHttp client with cache, user-agent network interceptor and
 * body logging, then in one step a Retrofit bound to env.lockBaseUrl that yields the
 * VourityService proxy. This client has no auth interceptor, and no Retrofit instance is exposed
 * on its own.
 */
package se.meldenia.scanandpay.injection.module.lock

import com.squareup.moshi.Moshi

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import se.meldenia.scanandpay.module.Env
import se.meldenia.scanandpay.remote.components.UserAgentInterceptor
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import se.meldenia.scanandpay.remote.vourity.VourityService
import se.meldenia.scanandpay.util.ScanAndPayLog

class LockModule {

    fun provideVourityOkHttpClient(cache: Cache,
                                   userAgentInterceptor: UserAgentInterceptor): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .cache(cache)
            .addNetworkInterceptor(userAgentInterceptor)
        val logging = HttpLoggingInterceptor(ScanAndPayLog.getHttpLoggingInterceptorLogger("VourityConnection"))
        logging.level = HttpLoggingInterceptor.Level.BODY
        // The logger is an application interceptor, so it records requests before the user-agent
        // interceptor runs, and it also logs responses served from the cache.
        builder.addInterceptor(logging)
        return builder.build()
    }

    fun provideVourityService(moshi: Moshi,
                              okHttpClient: OkHttpClient,
                              env: Env): VourityService =
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .baseUrl(env.lockBaseUrl)
            .client(okHttpClient)
            .build()
            .create(VourityService::class.java)
}
