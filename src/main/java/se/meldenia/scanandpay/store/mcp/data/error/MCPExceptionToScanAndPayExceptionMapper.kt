/*
 * Translates any throwable from remote calls into a ScanAndPayException by checking, in order, for
 * already-mapped errors, then HTTP status codes, then connection and timeout failures. Anything
 * else, including other IOExceptions, ends as UnknownErrorException, so map never returns null.
 */
package se.meldenia.scanandpay.store.mcp.data.error

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.ConnectionPendingException
import java.util.concurrent.TimeoutException

import okhttp3.internal.http2.ConnectionShutdownException

import retrofit2.HttpException

import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.data.mapper.Mapper

object MCPExceptionToScanAndPayExceptionMapper : Mapper<Throwable, ScanAndPayException> {
    @Throws(IOException::class)
    override fun map(input: Throwable): ScanAndPayException {
        return when {
            // Already-mapped errors pass through unchanged, so mapping the same error twice does
            // not alter it.
            input is ScanAndPayException -> {
                input
            }
            input is HttpException -> {
                when (input.code()) {
                    400 -> {
                        ScanAndPayException.ItemBadRequestException
                    }
                    404 -> {
                        // For a 404 the error body text picks the case, and a missing body or any
                        // other text gives SomethingWentWrongScanException. string() consumes the
                        // body and may throw IOException, hence the @Throws.
                        when (input.response()?.errorBody()?.string()) {
                            "item" -> ScanAndPayException.ItemNotFoundException
                            "basket" -> ScanAndPayException.BasketNotFoundScanException
                            else -> ScanAndPayException.SomethingWentWrongScanException
                        }
                    }
                    else -> ScanAndPayException.SomethingWentWrongScanException
                }
            }
            input is TimeoutException ||
                input is ConnectException ||
                input is ConnectionPendingException ||
                input is ConnectionShutdownException ||
                input is SocketTimeoutException ||
                input is UnknownHostException -> {
                ScanAndPayException.LostInternetConnectionScanException
            }
            else -> {
                // For example, an IllegalStateException or a plain IOException lands here.
                ScanAndPayException.UnknownErrorException
            }
        }
    }
}
