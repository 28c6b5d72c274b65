/*
 * Draws a cropped part of an image and checks the crop against the image when it is constructed.
 * This painter keeps alpha and color filter itself and passes them to the draw call in onDraw, so
 * the base Painter never uses a layer for them. filterQuality can be changed later through
 * setFilterQuality. Equality and hashing use only image, srcOffset, srcSize and filterQuality.
 */
package graphics.bitmap

import i2.l_2
import j2.v1_2
import j2.v3_2
import j2.y3_2
import l2.f_2
import l2.g_2
import w3.p_2
import w3.t_2
import w3.u_2

/**
 * A [Painter] that draws the region of [image] given by [srcOffset] and [srcSize],
 * scaled to the size of the draw scope.
 */
class BitmapPainter(
    private val image: y3_2,
    private val srcOffset: Long = p_2.b.a(),
    private val srcSize: Long = u_2.a(image.e(), image.d())
) : Painter() {

    private var alpha: Float = 1.0f
    private var colorFilter: v1_2? = null
    private var filterQuality: Int = v3_2.a.a()

    private val intrinsicSize: Long

    init {
        // require throws IllegalArgumentException when the crop is invalid, so a painter with a
        // bad crop is never constructed.
        val validCropSize = checkSrcSize(srcOffset, srcSize)
        intrinsicSize = validCropSize
    }

    private fun checkSrcSize(srcOffset: Long, srcSize: Long): Long {
        // Every checked component must be non-negative. The two srcSize components may not exceed
        // image.e() and image.d(), the same values the default srcSize is built from.
        require(
            p_2.j(srcOffset) >= 0 &&
                p_2.k(srcOffset) >= 0 &&
                t_2.g(srcSize) >= 0 &&
                t_2.f(srcSize) >= 0 &&
                t_2.g(srcSize) <= image.e() &&
                t_2.f(srcSize) <= image.d()
        )
        return srcSize
    }

    override fun onApplyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        // Returning true tells Painter that the value is handled here, so Painter neither creates
        // nor uses a layer for alpha.
        return true
    }

    override fun onApplyColorFilter(colorFilter: v1_2?): Boolean {
        this.colorFilter = colorFilter
        // As with alpha, returning true keeps Painter from sending the filter through a layer.
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (!p_2.i(srcOffset, other.srcOffset)) return false
        if (!t_2.e(srcSize, other.srcSize)) return false

        return v3_2.d(filterQuality, other.filterQuality)
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + p_2.l(srcOffset)
        result = 31 * result + t_2.h(srcSize)
        result = 31 * result + v3_2.e(filterQuality)
        return result
    }
    override fun toString(): String {
        return "BitmapPainter(image=$image, srcOffset=${p_2.m(srcOffset)}, " +
            "srcSize=${t_2.i(srcSize)}, filterQuality=${v3_2.f(filterQuality)})"
    }
    override fun getIntrinsicSize(): Long = u_2.c(intrinsicSize)

    /**
     * dstSize is recomputed from the draw scope on every call instead of being cached.
     */
    override fun onDraw(drawScope: g_2) {
        f_2.h(
            drawScope,
            image,
            srcOffset,
            srcSize,
            dstSize = u_2.a(
                hm.a_2.d(l_2.j(drawScope.b())),
                hm.a_2.d(l_2.g(drawScope.b()))
            ),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    /**
     * Sets the filter quality used when drawing the image.
     */
    fun setFilterQuality(filterQuality: Int) {
        this.filterQuality = filterQuality
    }
}
