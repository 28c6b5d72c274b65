/*
 * Turns the authentication API's 500 reply for a failed QR start into a normal 200 reply with the
 * same body, so callers can read the status instead of handling an HTTP error. Only a 500 whose
 * JSON has status FAILED and hint code START_FAILED is rewritten; every other response passes
 * through unchanged.
 */
package se.meldenia.scanandpay.remote.components

import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import se.meldenia.scanandpay.remote.authentication.AuthenticationStatus
import se.meldenia.scanandpay.remote.authentication.CoopAuthenticationStatusResponse
import se.meldenia.scanandpay.remote.authentication.HintCode
import se.meldenia.scanandpay.util.ScanAndPayLog
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

/**
 * The authentication API throws a 500 error if a QR code times out. Instead we want to
 * parse QR code errors ourselves and present an appropriate error, hence the interceptor.
 */
class QrCodeInterceptor(val moshi: Moshi) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Network failures are logged and then rethrown, so the caller still sees the exception.
        var response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            ScanAndPayLog.errorLog("QrCodeInterceptor", "response failed to proceed: $e")
            throw e
        }

        if (response.code == 500) {
            val responseBody = response.body!!
            isQrCodeTimedOut(responseBody)?.run {
                // The new body keeps the original content type; the returned string is the body
                // that was already read.
                response = response.newBuilder()
                        .body(this.toResponseBody(
                                response.body!!.contentType()
                        ))
                        .code(200)
                        .build()
            }
        }
        return response
    }

    private fun isQrCodeTimedOut(body: ResponseBody): String? {
        val contentLength = body.contentLength()
        val source = body.source()
        // Buffers the whole body, and reading from a clone of the buffer leaves the original bytes
        // for whoever reads the response later.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer
        var charset: Charset = StandardCharsets.UTF_8
        val contentType = body.contentType()
        if (contentType != null) {
            charset = contentType.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        }

        // An unknown length is reported as -1, so only a body declared empty is skipped.
        if (contentLength != 0L) {
            val bodyString = buffer.clone().readString(charset)
            val adapter = moshi.adapter(CoopAuthenticationStatusResponse::class.java)
            val startFailedResponse = adapter.fromJson(bodyString)

            if (startFailedResponse?.status == AuthenticationStatus.FAILED &&
                    startFailedResponse.hintCode == HintCode.START_FAILED) {
                return bodyString
            }
        }
        return null
    }
}
