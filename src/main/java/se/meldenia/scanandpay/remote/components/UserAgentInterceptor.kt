/*
 * Replaces the User-Agent header on each request with a string that describes the app and the
 * device.
 */
package se.meldenia.scanandpay.remote.components

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import se.meldenia.scanandpay.module.BuildFlavor
import se.meldenia.scanandpay.util.AppVersionUtil

class UserAgentInterceptor(
    buildFlavor: BuildFlavor,
    appVersionUtil: AppVersionUtil,
    appName: String
) : Interceptor {

    /**
     * Built once at construction from the app version, the flavor and the Build fields, e.g.
     * Shop/2.1; (210; FLAVOR; Android 14; Android Build 34; Brand; Model).
     */
    private val userAgentString: String = run {
        val appVersion = appVersionUtil.versionName
        val appBuild = appVersionUtil.versionCode
        val flavor = buildFlavor.name
        val androidVersion = Build.VERSION.RELEASE
        val androidBuild = Build.VERSION.SDK_INT
        val brand = Build.MANUFACTURER
        val model = Build.MODEL

        "$appName/$appVersion; ($appBuild; $flavor; Android $androidVersion; " +
            "Android Build $androidBuild; $brand; $model)"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Removing before adding leaves exactly one User-Agent value, since addHeader alone would
        // append beside any existing one.
        val userRequest = request.newBuilder()
            .removeHeader("User-Agent")
            .addHeader("User-Agent", userAgentString)
            .build()
        return chain.proceed(userRequest)
    }

}
