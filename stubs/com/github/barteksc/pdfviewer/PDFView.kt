// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), not the library: the registry does
// not serve it. It shows a PDF given as bytes, each page drawn by Android's PdfRenderer one under the
// other in a scrolling column as wide as the view. Where PdfRenderer cannot open the document (it is
// not a PDF, or the platform lacks the renderer) no page is shown and [loadError] tells why.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import java.io.File

class PDFView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    /** The document last loaded. */
    var documentBytes: ByteArray? = null
        private set

    var pageCount: Int = 0
        private set

    var loadError: Exception? = null
        private set

    init {
        addView(ScrollView(context).apply { addView(pages) })
    }

    fun fromBytes(bytes: ByteArray): Configurator = Configurator(bytes)

    inner class Configurator internal constructor(private val bytes: ByteArray) {
        fun load() {
            show(bytes)
        }
    }

    private fun show(bytes: ByteArray) {
        documentBytes = bytes
        pages.removeAllViews()
        pageCount = 0
        loadError = null
        val file = File.createTempFile("document", ".pdf", context.cacheDir)
        try {
            file.writeBytes(bytes)
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                PdfRenderer(descriptor).use { renderer ->
                    pageCount = renderer.pageCount
                    val targetWidth = if (width > 0) width else resources.displayMetrics.widthPixels
                    for (index in 0 until renderer.pageCount) {
                        renderer.openPage(index).use { page ->
                            val height = (page.height.toLong() * targetWidth / page.width).toInt().coerceAtLeast(1)
                            val bitmap = Bitmap.createBitmap(targetWidth, height, Bitmap.Config.ARGB_8888)
                            bitmap.eraseColor(Color.WHITE)
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            pages.addView(ImageView(context).apply {
                                adjustViewBounds = true
                                setImageBitmap(bitmap)
                            })
                        }
                    }
                }
            }
        } catch (e: Exception) {
            loadError = e
        } finally {
            file.delete()
        }
    }
}
