/*
 * Builds the gift card client. It has its own Moshi with date and BigDecimal adapters, an
 * OkHttpClient with a response cache, a Retrofit on the gift card base address from Env, and
 * GiftCardService built from that Retrofit.
 */
package se.meldenia.scanandpay.injection.module.giftcard

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import se.meldenia.scanandpay.module.Env
import se.meldenia.scanandpay.remote.components.UserAgentInterceptor
import se.meldenia.scanandpay.remote.components.jsonadapter.BigDecimalJsonAdapter
import se.meldenia.scanandpay.remote.components.jsonadapter.GiftCardDateJsonAdapter
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import se.meldenia.scanandpay.remote.giftcard.GiftCardService
import se.meldenia.scanandpay.util.ScanAndPayLog

class GiftCardModule {

    fun provideGiftCardOkhttpConnection(
        cache: Cache,
        userAgentInterceptor: UserAgentInterceptor
    ): OkHttpClient {
        // The user-agent interceptor is listed before the logger here. It is still a network
        // interceptor, though, so it runs after the application-level logger, and its changes
        // never appear in the log.
        return OkHttpClient.Builder()
            .cache(cache)
            .addNetworkInterceptor(userAgentInterceptor)
            .addInterceptor(
                HttpLoggingInterceptor(
                    ScanAndPayLog.getHttpLoggingInterceptorLogger("OfferConnection")
                ).apply {
                    level = HttpLoggingInterceptor.Level.BODY
                }
            )
            .build()
    }

    fun provideGiftCardRetrofit(
        moshi: Moshi,
        okHttpClient: OkHttpClient,
        env: Env
    ): Retrofit {
        // Lenient parsing and RxJava 3 return types work as in the other service clients.
        return Retrofit.Builder()
            .addConverterFactory(
                MoshiConverterFactory.create(moshi).asLenient()
            )
            .addCallAdapterFactory(
                RxJava3CallAdapterFactory.create()
            )
            .baseUrl(env.giftCardBaseUrl)
            .client(okHttpClient)
            .build()
    }

    fun provideGiftCardService(
        retrofit: Retrofit
    ): GiftCardService {
        return retrofit.create<GiftCardService>(GiftCardService::class.java)
    }

    fun provideMoshi(): Moshi {
        // This Moshi is separate from the sign-in one. Dates go through GiftCardDateJsonAdapter
        // and BigDecimal values through their own adapter, so provideGiftCardRetrofit must receive
        // this instance to parse gift card responses this way.
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(GiftCardDateJsonAdapter())
            .add(BigDecimalJsonAdapter())
            .build()
    }
}
