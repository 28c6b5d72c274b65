/*
 * Builds a BitmapPainter and then applies filterQuality, because the constructor does not accept
 * it.
 */
package graphics.bitmap

import j2.v3_2
import j2.y3_2
import w3.p_2
import w3.u_2

fun createBitmapPainter(
    image: y3_2,
    srcOffset: Long = p_2.b.a(),
    srcSize: Long = u_2.a(image.e(), image.d()),
    filterQuality: Int = v3_2.a.a()
) = BitmapPainter(
    image = image,
    srcOffset = srcOffset,
    srcSize = srcSize
).apply {
    this.setFilterQuality(filterQuality)
}
