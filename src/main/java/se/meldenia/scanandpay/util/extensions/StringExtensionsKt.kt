/*
 * Turns strings into barcode and QR bitmaps with ZXing, capitalizes words, and parses purchase
 * timestamps into Date. Both bitmap builders encode to a bit matrix and then copy every cell to a
 * pixel. Date parsing first tries an ISO-8601 instant on API 26 and up. It then falls back to a
 * shared UTC pattern, and finally to one hour before now.
 */
package se.meldenia.scanandpay.util.extensions

import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.Bitmap.Config.RGB_565
import android.graphics.Color
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import androidx.annotation.ColorInt
import com.google.zxing.BarcodeFormat
import com.google.zxing.BarcodeFormat.QR_CODE
import com.google.zxing.Writer
import com.google.zxing.WriterException
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.qrcode.QRCodeWriter
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import se.meldenia.scanandpay.annotations.Hack

@Throws(WriterException::class)
fun String.asBarcodeBitmap(
    width: Int,
    height: Int,
    writer: Writer = EAN13Writer(),
    format: BarcodeFormat = BarcodeFormat.EAN_13,
    @ColorInt color: Int? = null
): Bitmap {
    // Pixels cover the requested width and height. Set bits become black, and the rest use color,
    // or white when color is null.
    val bitMatrix = writer.encode(this, format, width, height)
    val bitmap = Bitmap.createBitmap(width, height, ARGB_8888)

    for (x in 0 until width) {
        for (y in 0 until height) {
            bitmap.setPixel(
                x,
                y,
                if (bitMatrix.get(x, y)) Color.BLACK else color ?: Color.WHITE
            )
        }
    }

    return bitmap
}

@Throws(WriterException::class)
fun String.asQrCode(
    width: Int,
    height: Int,
    @ColorInt foreground: Int = Color.BLACK,
    @ColorInt background: Int = Color.WHITE
): Bitmap {
    val writer = QRCodeWriter()
    val bitMatrix = writer.encode(this, QR_CODE, width, height)
    // The bitmap takes the matrix's own size rather than the requested one. RGB_565 stores no
    // alpha, so the colors are opaque.
    val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, RGB_565)

    for (y in 0 until bitMatrix.height) {
        for (x in 0 until bitMatrix.width) {
            bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) foreground else background)
        }
    }

    return bitmap
}

/**
 * Splitting on single spaces keeps runs of spaces as empty words, so the spacing survives. For
 * example, "hELLO  world" becomes "Hello  World".
 */
fun String.capitalizeWords(): String = split(" ").joinToString(" ") { sentence ->
    sentence
        .lowercase(Locale.getDefault())
        .replaceFirstChar { firstLetter ->
            if (firstLetter.isLowerCase())
                firstLetter.titlecase(Locale.getDefault())
            else
                firstLetter.toString()
        }
}

// Deals with a legacy date time class, thus deprecation ignore
@Hack("java.util.Date = troublesome old legacy date-time class")
@Suppress("DEPRECATION")
fun String.getPurchasedDate(): Date {
    return if (SDK_INT >= O) {
        // Instant.parse needs a zone, such as a trailing Z. Text without one fails here and goes
        // to the UTC pattern instead.
        runCatching { Date.from(Instant.parse(this@getPurchasedDate)) }
            .getOrDefault(doFormatParse(this))
    } else {
        doFormatParse(this)
    }
}

/**
 * Reads the text as UTC wall time down to seconds. Parsing stops after the seconds, so a trailing
 * fraction or zone is ignored.
 */
private val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale("sv", "SE")).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}

// Deals with a legacy date time class, thus deprecation ignore
// Falls back to one hour before now when the text can't be parsed
@Suppress("DEPRECATION")
private fun doFormatParse(text: String): Date {
    // The fallback Date is built before parse runs, so its time is taken at the call even when
    // parsing succeeds.
    return runCatching { format.parse(text) }
        .getOrDefault(
            Date(System.currentTimeMillis() - 3600000)
        )
}
