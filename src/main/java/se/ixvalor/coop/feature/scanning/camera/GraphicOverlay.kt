/*
 * A view that draws a list of Graphic objects and, on each draw, works out scale factors from the
 * camera preview frame size to its own size. setCameraInfo has to run first to record the preview
 * size, swapping width and height in landscape. Until it does, the scales stay at 1. Access to the
 * graphics list is guarded by lock. clearGraphics requests a redraw with postInvalidate, which can
 * be called from any thread.
 */
package se.ixvalor.coop.feature.scanning.camera

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import camera.CameraSource
import app.util2.isPortrait
class GraphicOverlay(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val graphics = ArrayList<Graphic>()
    private val lock = Any()
    private var previewWidth = 0
    private var previewHeight = 0
    private var widthScale = 1.0f
    private var heightScale = 1.0f

    abstract class Graphic {
        abstract fun draw(canvas: Canvas)
    }

    fun clearGraphics() {
        synchronized(lock) {
            graphics.clear()
        }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (previewWidth > 0 && previewHeight > 0) {
            // For example, a view 1080 wide over a preview 540 wide gives a widthScale of 2.0.
            widthScale = width.toFloat() / previewWidth.toFloat()
            heightScale = height.toFloat() / previewHeight.toFloat()
        }

        synchronized(lock) {
            for (graphic in graphics) {
                graphic.draw(canvas)
            }
        }
    }

    fun setCameraInfo(cameraSource: CameraSource) {
        // If the source has no preview size yet, the previous values are kept.
        val previewFrameSize = cameraSource.previewSize ?: return
        // In portrait the frame dimensions are used as given; otherwise they are swapped so that
        // width follows the screen's orientation.
        if (context.isPortrait()) {
            previewWidth = previewFrameSize.width
            previewHeight = previewFrameSize.height
        } else {
            previewWidth = previewFrameSize.height
            previewHeight = previewFrameSize.width
        }
    }
}
