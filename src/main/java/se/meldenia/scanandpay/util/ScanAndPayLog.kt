/*
 * Writes each message to Logcat and also passes it to ExternalLogUtil through a context held after
 * initialize. Before initialize, or once that context has been collected, only Logcat receives
 * messages. LoggerImpl sends OkHttp logging-interceptor output down the same path, but writes it
 * to Logcat only when BuildConfig.LOG_HTTP is set.
 */
package se.meldenia.scanandpay.util

import android.content.Context
import android.util.Log
import java.lang.ref.WeakReference
import okhttp3.logging.HttpLoggingInterceptor
import se.meldenia.scanandpay.module.BuildConfig

object ScanAndPayLog {

    /**
     * Held weakly, so this object does not keep the context from being garbage collected.
     */
    private var context: WeakReference<Context>? = null

    fun initialize(context: Context) {
        this.context = WeakReference(context)
    }

    fun getHttpLoggingInterceptorLogger(tag: String) = LoggerImpl(tag)


    fun debugLog(tag: String, message: String) {
        Log.d(tag, message)
        writeToLog(tag, message)
    }

    fun infoLog(tag: String, message: String) {
        Log.i(tag, message)
        writeToLog(tag, message)
    }

    fun warningLog(tag: String, message: String, throwable: Throwable? = null) {
        // Only Logcat receives the throwable, because writeToLog gets the tag and message alone.
        Log.w(tag, message, throwable)
        writeToLog(tag, message)
    }

    fun errorLog(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
        writeToLog(tag, message)
    }

    private fun writeToLog(tag: String, message: String) {
        context?.get()?.let { ExternalLogUtil.writeToLog(it, tag, message) }
    }

    class LoggerImpl(val tag: String) : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            if (BuildConfig.LOG_HTTP) {
                Log.d(tag, message)
            }
            writeToLog(tag, message)
        }
    }
}
