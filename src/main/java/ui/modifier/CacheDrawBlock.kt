/*
 * Holds a content-draw lambda, kept mutable so it can be replaced.
 */
package ui.modifier

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class CacheDrawBlock(var block: ContentDrawScope.() -> Unit)
