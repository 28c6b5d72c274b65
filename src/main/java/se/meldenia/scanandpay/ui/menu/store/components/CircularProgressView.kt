/*
 * Draws a circular progress ring as two arcs over one shared rectangle: a full background circle,
 * then a progress arc whose sweep comes from a 0–100 value. XML attributes set the cap style,
 * colour, starting progress and stroke width. onSizeChanged sizes the rectangle, and each setter
 * changes a paint or the angle and then redraws. The stroke width decides how far the rectangle is
 * inset, so changing the width also rebuilds it.
 */
package se.meldenia.scanandpay.ui.menu.store.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.min
import se.meldenia.scanandpay.module.R

class CircularProgressView : View {

    constructor(context: Context) : super(context)
    /**
     * Property initializers run after the super call and before this body, so the paints already
     * exist when initAttributes uses them. The one-argument constructor reads no attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    /**
     * In Android's arc angles, 0 points to three o'clock and angles grow clockwise, so -90 starts
     * the arc at twelve o'clock.
     */
    private val startAngle = -90f
    private val maxAngle = 360f
    private val maxProgress = 100

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    private var angle = 0f
    private var diameter = 0f
    private val rect = RectF()

    /**
     * Each progress unit is 3.6 degrees, so progress 25 gives a sweep of 90. Values outside 0–100
     * are not clamped.
     */
    private fun calculateAngle(progress: Float) = (maxAngle / maxProgress) * progress

    private fun drawCircle(sweepAngle: Float, canvas: Canvas, paint: Paint) {
        canvas.drawArc(
                rect,
                startAngle,
                sweepAngle,
                false,
                paint
        )
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SnpCircularProgressView)

        progressPaint.apply {
            strokeCap = if (typedArray.getBoolean(R.styleable.SnpCircularProgressView_snp_rounded, true))
                Paint.Cap.ROUND
            else
                Paint.Cap.BUTT
            color = typedArray.getColor(
                    R.styleable.SnpCircularProgressView_snp_progressColor,
                    ContextCompat.getColor(context, R.color.snp_colorPrimaryDark)
            )
        }

        angle = calculateAngle(typedArray.getInt(R.styleable.SnpCircularProgressView_snp_progress, 0).toFloat())

        // getDimension already returns pixels, and the result is multiplied by ten, so the default
        // of 3 gives a 30 px stroke.
        val strokeWidth = typedArray.getDimension(R.styleable.SnpCircularProgressView_snp_strokeWidth, 3f) * 10
        progressPaint.strokeWidth = strokeWidth
        backgroundPaint.strokeWidth = strokeWidth

        typedArray.recycle()

        // The background ring is transparent unless setProgressBackgroundColor sets a colour.
        backgroundPaint.color = ContextCompat.getColor(context, android.R.color.transparent)
    }

    private fun updateRect() {
        // The rectangle is inset by the whole stroke width. A stroke is centred on the arc's path,
        // so with diameter 200 and stroke 30 the arc runs from 30 to 170 and its outer edge stops
        // at 15.
        val radius = backgroundPaint.strokeWidth
        rect.set(radius, radius, diameter - radius, diameter - radius)
    }

    override fun onDraw(canvas: Canvas) {
        drawCircle(maxAngle, canvas, backgroundPaint)
        drawCircle(angle, canvas, progressPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Using the shorter side keeps the ring circular. The rectangle starts at the top-left
        // corner, so on a view that is not square the ring is not centred.
        diameter = min(w, h).toFloat()
        updateRect()
    }

    fun setProgress(progress: Float) {
        angle = calculateAngle(progress)
        invalidate()
    }

    fun setProgressBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setProgressWidth(width: Float) {
        val strokeWidth = width * 10
        progressPaint.strokeWidth = strokeWidth
        backgroundPaint.strokeWidth = strokeWidth
        // The inset depends on the stroke width, so the rectangle is rebuilt before redrawing.
        updateRect()
        invalidate()
    }

    fun setRounded(round: Boolean) {
        progressPaint.strokeCap = if (round) Paint.Cap.ROUND else Paint.Cap.BUTT
        invalidate()
    }
}
