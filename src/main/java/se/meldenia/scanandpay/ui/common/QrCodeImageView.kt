/*
 * Draws the content string as a QR code bitmap, built off the main thread. The content setter
 * starts rendering once the view is laid out, and onLayout re-renders whenever content is set, so
 * the bitmap follows the current width and height.
 */
package se.meldenia.scanandpay.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.meldenia.scanandpay.util.extensions.asQrCode
import kotlin.math.roundToInt

class QrCodeImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var content: String? = null
        set(value) {
            field = value
            // Before the first layout the size is not known, so onLayout does the rendering
            // instead.
            if (isLaidOut && value != null) {
                this.createQrCode()
            }
        }

    /**
     * The bitmap is half the view's size; for example, a 400x300 view gets a 200x150 code.
     */
    private val renderScale = .5f

    private fun createQrCode() {
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        // Without a view tree lifecycle owner nothing is rendered, and the coroutine is cancelled
        // when that owner is destroyed.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val content = content ?: return@launch
                val bitmap = content.asQrCode(
                    (width * renderScale).roundToInt(),
                    (height * renderScale).roundToInt()
                )

                withContext(Dispatchers.Main) {
                    setImageBitmap(bitmap)
                }
            } catch (e: Exception) {
                // Do nothing
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        content?.also {
            this.createQrCode()
        }
    }
}
