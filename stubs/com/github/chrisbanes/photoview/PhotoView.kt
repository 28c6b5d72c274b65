// Stand-in for PhotoView (com.github.chrisbanes.photoview), not the library: the registry does not
// serve it. An image view that fits its picture, zooms with a pinch (1x to 3x) while enabled, and
// pans a zoomed picture with a drag, telling the drag listener each move. While the picture is not
// zoomed, or when allowed at any zoom, the parent may take the drag (a pager turning pages).
package com.github.chrisbanes.photoview

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val baseMatrix = Matrix()
    private val zoomMatrix = Matrix()
    private var dragListener: OnViewDragListener? = null
    private var allowParentInterceptOnEdge = true
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val target = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = target / scale
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyMatrix()
            return true
        }
    })

    init {
        super.setScaleType(ScaleType.MATRIX)
    }

    /** The zoom: 1 when the picture just fits. */
    val scale: Float
        get() {
            val values = FloatArray(9)
            zoomMatrix.getValues(values)
            return values[Matrix.MSCALE_X]
        }

    fun setScale(scale: Float, animate: Boolean) {
        val target = scale.coerceIn(MIN_SCALE, MAX_SCALE)
        zoomMatrix.reset()
        zoomMatrix.postScale(target, target, width / 2f, height / 2f)
        applyMatrix()
    }

    fun setOnViewDragListener(listener: OnViewDragListener?) {
        dragListener = listener
    }

    fun setAllowParentInterceptOnEdge(allow: Boolean) {
        allowParentInterceptOnEdge = allow
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // The super constructor may set a picture before this class's fields exist.
        @Suppress("SENSELESS_COMPARISON")
        if (zoomMatrix == null) return
        zoomMatrix.reset()
        fitPicture()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitPicture()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return super.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                parent?.requestDisallowInterceptTouchEvent(!allowParentInterceptOnEdge || scale > MIN_SCALE)
            }
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress) {
                val dx = event.x - lastX
                val dy = event.y - lastY
                lastX = event.x
                lastY = event.y
                dragListener?.onDrag(dx, dy)
                if (scale > MIN_SCALE) {
                    zoomMatrix.postTranslate(dx, dy)
                    applyMatrix()
                }
                parent?.requestDisallowInterceptTouchEvent(!allowParentInterceptOnEdge)
            }
        }
        return true
    }

    private fun fitPicture() {
        val picture = drawable ?: return
        if (width == 0 || height == 0 || picture.intrinsicWidth <= 0 || picture.intrinsicHeight <= 0) return
        baseMatrix.setRectToRect(
            RectF(0f, 0f, picture.intrinsicWidth.toFloat(), picture.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER,
        )
        applyMatrix()
    }

    private fun applyMatrix() {
        imageMatrix = Matrix(baseMatrix).apply { postConcat(zoomMatrix) }
    }

    companion object {
        private const val MIN_SCALE = 1f
        private const val MAX_SCALE = 3f
    }
}

interface OnViewDragListener {
    fun onDrag(dx: Float, dy: Float)
}
