/*
 * Downloads a formal receipt PDF for a purchase and keeps it as a single file under the app cache
 * directory. It then opens the file in an external viewer through a FileProvider URI.
 * handleDigitalReceiptPdf fetches the response and, on HTTP 200 with a body, passes it to
 * showDigitalReceiptPdf, which does the file work on the IO dispatcher. latestLocalFileReceiptId
 * records which purchase the cached file holds, so a repeated request for the same purchase skips
 * rewriting it. The Boolean results are true on failure and false once the viewer activity has
 * started.
 */
package se.meldenia.scanandpay.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import javax.net.ssl.HttpsURLConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import retrofit2.Response

import se.meldenia.scanandpay.remote.receipt.DigitalReceiptConnection
import se.meldenia.scanandpay.ui.common.ErrorDialogHandler

class PdfUtil (private val context: Context, private val digitalReceiptConnection: DigitalReceiptConnection) {

    private val tag: String = PdfUtil::class.java.simpleName

    /**
     * Empty until the first write in this instance. It is compared with the incoming purchaseId to
     * decide whether kvitto.pdf must be rewritten.
     */
    private var latestLocalFileReceiptId: String = ""

    /**
     * Returns true when the viewer could not be opened. The authority is the package name plus
     * ".provider". READ_URI permission lets the viewer read the file, and NO_HISTORY keeps the
     * viewer off the back stack.
     */
    private fun startPdfActivity(tempFile: File): Boolean {
        try {
            val packageName = context.packageName
            val contentUri = FileProvider.getUriForFile(context, "$packageName.provider", tempFile)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(contentUri, "application/pdf")
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
            context.startActivity(intent)
        } catch (ex: IOException) {
            ScanAndPayLog.errorLog(
                tag,
                "Unable to open receipt pdf file",
                ex
            )
            return true
        } catch (ex: ActivityNotFoundException) {
            ScanAndPayLog.errorLog(
                tag,
                "No app available to open receipt pdf file",
                ex
            )
            return true
        }
        return false
    }

    suspend fun handleDigitalReceiptPdf(purchaseId: String) {
        ScanAndPayLog.debugLog(tag, "Get formal receipt")
        val pdfResponse = digitalReceiptConnection.getFormalReceipt(purchaseId)

        pdfResponse?.let {
            // Any other status, for example 404 or 204, shows the generic error dialog. A 200 with
            // a null body, or a null response, does nothing.
            if (it.code() != HttpsURLConnection.HTTP_OK) {
                ErrorDialogHandler.showUnknownErrorDialog(context)
            } else {
                it.body()?.let { body ->
                    showDigitalReceiptPdf(purchaseId, body)
                }
            }
        }
    }

    suspend fun showDigitalReceiptPdf(purchaseId: String, pdfBody : ResponseBody): Boolean {
        return withContext(Dispatchers.IO) {

            // Creates the receipt folder on first use. If it cannot be created, the method reports
            // failure without touching the body.
            var pdfCacheDirectory = File(context.cacheDir, "receipt")
            var success: Boolean
            if (!pdfCacheDirectory.exists()) {
                success = pdfCacheDirectory.mkdir()
                if (!success) {
                    return@withContext true
                }
            }

            var tempFile = File(pdfCacheDirectory, "kvitto.pdf")

            // A first or different purchase id clears the folder and writes the body anew. For
            // example, two calls with "A" write once and open twice, and a following call with "B"
            // deletes the file and rewrites it.
            if (latestLocalFileReceiptId.isEmpty() || latestLocalFileReceiptId != purchaseId) {
                latestLocalFileReceiptId = purchaseId
                // Since we have only one file, we need to clean up first
                val files = pdfCacheDirectory.listFiles()

                if (files != null) {
                    for (file in files) {
                        file.delete()
                    }
                }

                tempFile.deleteOnExit()
                try {
                    tempFile.createNewFile()
                } catch (ex: IOException) {
                    ScanAndPayLog.errorLog(
                        tag ,
                        "Unable to create new receipt pdf file",
                        ex
                    )
                    return@withContext true
                }
                try {
                    // Both streams are closed by use even if copying throws partway.
                    pdfBody.byteStream().use { input ->
                        tempFile.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    }
                } catch (ex: IOException) {
                    ScanAndPayLog.errorLog(
                        tag,
                        "Unable to write receipt to pdf file",
                        ex
                    )
                    return@withContext true
                }
            }

            // Reached both after a fresh write and when the same purchase is requested again.
            return@withContext startPdfActivity(tempFile)
        }
    }
}
