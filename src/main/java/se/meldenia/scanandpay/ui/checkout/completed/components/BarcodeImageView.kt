/*
 * Draws an EAN-13 barcode stretched across the view. A bitmap one pixel high and as wide as the
 * view holds one column per pixel, and onDraw scales it to the clip bounds. The bitmap is rebuilt
 * when content changes or when layout reports a new width, so content set before layout waits
 * until a width is known. Bars take the image tint's default color, or black, and gaps are
 * transparent.
 */
package se.meldenia.scanandpay.ui.checkout.completed.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.google.zxing.BarcodeFormat

import com.google.zxing.MultiFormatWriter
class BarcodeImageView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

	private var bitmap: Bitmap? = null

	private var viewWidth: Int = 0

	private val writer = MultiFormatWriter()
	private val canvasRect = Rect()

	var content: String? = null
		set(value) {
			if (field != value) {
				field = value
				createBitmap()
			}
		}

	private fun createBitmap() {
		val data = content
		if (data.isNullOrEmpty()) {
			return
		}

		if (viewWidth == 0) {
			// Needs layout first
			return
		}

		// A single row is enough because the stretch in onDraw fills the full view height.
		val b = Bitmap.createBitmap(viewWidth, 1, Bitmap.Config.ARGB_8888)

		val codeFormat = BarcodeFormat.EAN_13
		val tintColor = imageTintList?.defaultColor ?: Color.BLACK
		// The writer is asked for exactly viewWidth columns and one row, so matrix column x maps
		// straight to bitmap pixel x.
		val matrix = writer.encode(data, codeFormat, viewWidth, 1)
		for (x in 0 until viewWidth) {
			val color = if (matrix.get(x, 0)) tintColor else 0x00000000
			b.setPixel(x, 0, color)
		}

		this.bitmap = b

		invalidate()
	}

	private fun setViewWidth(value: Int) {
		if (viewWidth != value) {
			viewWidth = value
			createBitmap()
		}
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		canvas.getClipBounds(canvasRect)
		// Nothing extra is drawn until a bitmap exists, for example while content is empty or
		// before the first layout.
		val localBitmap = bitmap ?: return
		canvas.drawBitmap(localBitmap, null, canvasRect, null)
	}

	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		super.onLayout(changed, left, top, right, bottom)
		if (changed) {
			setViewWidth(width)
		}
	}
}
