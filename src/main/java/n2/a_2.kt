package n2

import j2.a4_2
import j2.c1_2
import j2.m1_2
import j2.o1_2
import j2.u1_2
import j2.v1_2
import j2.y3_2
import j2.z3_2

/**
 * Renders drawing commands into a cached bitmap that can later be drawn into another scope.
 */
internal class a_2 {
    // Cached bitmap and the canvas drawing into it
    private var a: y3_2? = null
    private var b: m1_2? = null

    // Density and layout direction of the last draw
    private var c: w3.e_2? = null

    private var d: androidx.compose.ui.unit.LayoutDirection = androidx.compose.ui.unit.LayoutDirection.Ltr

    // Size and bitmap config of the cached bitmap
    private var e: Long = w3.t_2.b.a()
    private var f: Int = z3_2.b.b()

    // Draw scope used to draw into the cached bitmap
    private val g = l2.a_2()

    // Draws a full-size rectangle before the caller's content
    private fun a(drawScope: l2.g_2) {
        l2.f_2.o(drawScope, u1_2.b.a(), 0L, 0L, 0f, null, null, c1_2.b.a(), 62, null)
    }

    fun b(
        config: Int,
        size: Long,
        density: w3.e_2,
        layoutDirection: androidx.compose.ui.unit.LayoutDirection,
        block: (l2.g_2) -> Unit
    ) {
        this.c = density
        this.d = layoutDirection

        var img = a
        var cvs = b
        // Recreate the bitmap when missing, too small or of another config
        if (
            img == null ||
            cvs == null ||
            w3.t_2.g(size) > img.e() ||
            w3.t_2.f(size) > img.d() ||
            !z3_2.i(f, config)
        ) {
            // Only a bitmap that is too small or has another config is replaced. A larger bitmap
            // is reused, so e, not the bitmap size, is the area drawn in c.
            img = a4_2.b(w3.t_2.g(size), w3.t_2.f(size), config, false, null, 24, null)
            cvs = o1_2.a(img)

            a = img
            b = cvs
            f = config
        }
        this.e = size

        // g's previous density, direction, canvas and size are saved here and restored afterward,
        // so g stays reusable.
        val drawParams = g.t()
        val prevDensity = drawParams.a()
        val prevLayoutDirection = drawParams.b()
        val prevCanvas = drawParams.c()
        val prevSize = drawParams.d()

        drawParams.j(density)
        drawParams.k(layoutDirection)
        drawParams.i(cvs)
        drawParams.l(w3.u_2.c(size))

        cvs.p()
        // Runs on every call, including when the bitmap is reused.
        a(g)
        block(g)
        cvs.i()

        drawParams.j(prevDensity)
        drawParams.k(prevLayoutDirection)
        drawParams.i(prevCanvas)
        drawParams.l(prevSize)

        img.a()
    }

    fun c(drawScope: l2.g_2, alpha: Float, colorFilter: v1_2?) {
        val img = a
        // Throws IllegalStateException until b has created the bitmap.
        check(img != null) {
            "drawCachedImage must be invoked first before attempting to draw the result into another " +
                    "destination"
        }
        // Draws only the size e from the last b call, not the whole reused bitmap.
        l2.f_2.h(drawScope, img, 0L, e, 0L, 0L, alpha, null, colorFilter, 0, 0, 858, null)
    }

    fun d(): y3_2? = a
}
