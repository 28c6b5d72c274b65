/*
 * Builds the network stack for two sign-in backends. One backend takes its base address from Env;
 * the other takes a configured override or a fixed default. Each stack runs Moshi into an
 * OkHttpClient, then that client and Moshi into a Retrofit, then the Retrofit into a service
 * interface. Both stacks return plain OkHttpClient and Retrofit types, so the caller must hand
 * each later step the object built for the same backend. provideMoshi and
 * provideUserAgentInterceptor supply parts used by both stacks.
 */
package se.meldenia.scanandpay.injection.module.authentication

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import se.meldenia.scanandpay.module.BuildFlavor
import se.meldenia.scanandpay.module.Env
import se.meldenia.scanandpay.module.EnvSetting
import se.meldenia.scanandpay.remote.authentication.AuthenticationJsonAdapter
import se.meldenia.scanandpay.remote.authentication.CoopAuthenticationService
import se.meldenia.scanandpay.remote.authentication.GoogleAuthenticationService
import se.meldenia.scanandpay.remote.authentication.HintCodeJsonAdapter
import se.meldenia.scanandpay.remote.components.GoogleAuthInterceptor
import se.meldenia.scanandpay.remote.components.QrCodeInterceptor
import se.meldenia.scanandpay.remote.components.UserAgentInterceptor
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import se.meldenia.scanandpay.util.AppVersionUtil
import se.meldenia.scanandpay.util.ScanAndPayLog

class AuthenticationModule {

    fun provideCoopAuthenticationOkHttpConnection(
        moshi: Moshi,
        userAgentInterceptor: UserAgentInterceptor
    ): OkHttpClient {
        // Application interceptors run in the order they are added, so QrCodeInterceptor wraps the
        // logger. It sees each request before it is logged and each response after it is logged.
        // The user-agent interceptor is a network interceptor, so it runs after both, and the log
        // does not show any change it makes to the request.
        return OkHttpClient.Builder()
            .addInterceptor(QrCodeInterceptor(moshi))
            .addInterceptor(
                HttpLoggingInterceptor(
                    ScanAndPayLog.getHttpLoggingInterceptorLogger("AuthenticationConnection")
                ).apply {
                    // BODY level logs the headers and the full request and response body of every
                    // call through the named logger.
                    level = HttpLoggingInterceptor.Level.BODY
                }
            )
            .addNetworkInterceptor(userAgentInterceptor)
            .build()
    }

    fun provideCoopAuthenticationRetrofit(
        moshi: Moshi,
        okHttpClient: OkHttpClient,
        env: Env
    ): Retrofit {
        // asLenient lets Moshi accept JSON that strict parsing would reject. The RxJava 3 call
        // adapter lets CoopAuthenticationService methods return Rx types.
        return Retrofit.Builder()
            .addConverterFactory(
                MoshiConverterFactory.create(moshi).asLenient()
            )
            .addCallAdapterFactory(
                RxJava3CallAdapterFactory.create()
            )
            .baseUrl(env.coopSsoBaseUrl)
            .client(okHttpClient)
            .build()
    }

    fun provideCoopAuthenticationService(
        retrofit: Retrofit
    ): CoopAuthenticationService {
        // Retrofit builds the service from the interface's annotations and fails at this call if
        // the interface is not valid.
        return retrofit.create<CoopAuthenticationService>(CoopAuthenticationService::class.java)
    }

    fun provideGoogleAuthenticationOkHttpConnection(
        env: Env,
        userAgentInterceptor: UserAgentInterceptor
    ): OkHttpClient {
        // The API key is read from Env once, when the client is built, and passed to
        // GoogleAuthInterceptor. The interceptor order and logging follow the other sign-in
        // client.
        return OkHttpClient.Builder()
            .addInterceptor(GoogleAuthInterceptor(env.googleAuth.apiKey))
            .addInterceptor(
                HttpLoggingInterceptor(
                    ScanAndPayLog.getHttpLoggingInterceptorLogger("AuthenticationConnection")
                ).apply {
                    level = HttpLoggingInterceptor.Level.BODY
                }
            )
            .addNetworkInterceptor(userAgentInterceptor)
            .build()
    }

    fun provideGoogleAuthenticationRetrofit(
        moshi: Moshi,
        okHttpClient: OkHttpClient
    ): Retrofit {
        // When EnvSetting.url returns null, the fixed default address is used. Retrofit rejects a
        // base address whose path does not end in a slash, so any override must keep the trailing
        // slash.
        return Retrofit.Builder()
            .addConverterFactory(
                MoshiConverterFactory.create(moshi).asLenient()
            )
            .addCallAdapterFactory(
                RxJava3CallAdapterFactory.create()
            )
            .baseUrl(EnvSetting.url("googleAuthBaseUrl") ?: "https://identitytoolkit.googleapis.com/")
            .client(okHttpClient)
            .build()
    }

    fun provideGoogleAuthenticationService(
        retrofit: Retrofit
    ): GoogleAuthenticationService {
        return retrofit.create<GoogleAuthenticationService>(GoogleAuthenticationService::class.java)
    }

    fun provideMoshi(): Moshi {
        // Moshi tries registered adapters in the order they are added. Date fields are read and
        // written as RFC 3339 text through the adapter registered for Date.
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(Date::class.java, Rfc3339DateJsonAdapter())
            .add(HintCodeJsonAdapter())
            .add(AuthenticationJsonAdapter())
            .build()
    }

    fun provideUserAgentInterceptor(
        buildFlavor: BuildFlavor,
        appVersionUtil: AppVersionUtil,
        context: Context
    ): UserAgentInterceptor {
        // loadLabel returns a CharSequence, so it is converted to a String before being passed to
        // the interceptor.
        val appName: String =
            context.applicationInfo.loadLabel(context.packageManager).toString()
        return UserAgentInterceptor(buildFlavor, appVersionUtil, appName)
    }
}
