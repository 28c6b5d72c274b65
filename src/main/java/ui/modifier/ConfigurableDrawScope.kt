/*
 * A Density for drawing code that reads size, density, font scale and layout direction from a
 * replaceable DrawParams. It starts from EmptyDrawParams until params is set. buildCache wraps a
 * draw block and keeps it as the current cache.
 */
package ui.modifier

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class ConfigurableDrawScope : Density {
    var params: DrawParams = EmptyDrawParams
    var cache: CacheDrawBlock? = null

    override val density: Float
        get() = params.density.density

    override val fontScale: Float
        get() = params.density.fontScale

    val size: Size
        get() = params.size

    /**
     * Retrieve metadata about the current [LayoutDirection] while drawing
     */
    val layoutDirection: LayoutDirection
        get() = params.layoutDirection

    fun buildCache(block: ContentDrawScope.() -> Unit): CacheDrawBlock {
        val newCache = CacheDrawBlock(block)
        cache = newCache
        return newCache
    }
}
